package xyz.lanrivo.mvvm

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.ViewDataBinding
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import java.lang.reflect.ParameterizedType

/**
 * Makes the view model named by the screen's first generic argument that is a [BaseViewModel],
 * hands it to the binding as variable `model` and makes the screen the binding's lifecycle owner.
 */
class BindingHelper<VM : BaseViewModel> {

    private var binding: ViewDataBinding? = null

    fun setBinding(binding: ViewDataBinding?): BindingHelper<VM> {
        this.binding = binding
        return this
    }

    fun bind(activity: FragmentActivity): VM = bind(ViewModelProviders.of(activity), activity)

    fun bind(fragment: Fragment): VM = bind(ViewModelProviders.of(fragment), fragment)

    private fun bind(provider: ViewModelProvider, owner: LifecycleOwner): VM {
        val viewModel = provider.get(viewModelClass(owner.javaClass))
        binding?.let {
            // variable id 6 of the generated binding holds the model
            it.setVariable(6, viewModel)
            it.setLifecycleOwner(owner)
        }
        return viewModel
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(screen: Class<*>): Class<VM> {
        var type: Class<*>? = screen
        while (type != null) {
            (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
                if (it is Class<*> && BaseViewModel::class.java.isAssignableFrom(it)) {
                    return it as Class<VM>
                }
            }
            type = type.superclass
        }
        return BaseViewModel::class.java as Class<VM>
    }
}
