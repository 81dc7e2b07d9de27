package xyz.lanrivo.mvvm

import android.support.design.widget.BottomSheetDialogFragment

/**
 * Base of the app's bottom-sheet dialogs.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()
