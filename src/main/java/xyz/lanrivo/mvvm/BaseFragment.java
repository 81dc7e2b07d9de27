package xyz.lanrivo.mvvm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Fragment base. Written in Java so that Kotlin callers can use both hostActivity and
 * getHostActivity().
 */
public class BaseFragment extends Fragment {

    public FragmentActivity getHostActivity() {
        return requireActivity();
    }
}
