/*
 * Serves as the base for data-bound screens. onCreate sets the content view through data binding,
 * binds a view model from that binding, then colours the status bar, window, content and
 * navigation bar from the current theme, turns on swipe-back and adds two lifecycle observers.
 * When a subclass returns true from isSplashTheme, the colour steps are skipped and the window
 * instead gets full-screen immersive flags, at creation and again on every focus change. It also
 * keeps one loading dialog, passes activity results to UMShareAPI and releases it on destroy, and
 * plays one slide transition after each activity start.
 */
package xyz.lanrivo.mvvm

import android.app.Dialog
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.v7.app.ActionBar
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.WindowManager

import com.github.anzewei.parallaxbacklayout.ParallaxBack
import com.github.anzewei.parallaxbacklayout.ParallaxHelper
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout
import com.talbeto.android.app.core.customer.CSNewMsgObserver
import com.talbeto.android.app.core.screenshot.ScreenShotObserver
import com.dradavio.android.app.R
import com.umeng.socialize.UMShareAPI

import xyz.lanrivo.ThemeManager
import xyz.lanrivo.extension.compatColor
import xyz.lanrivo.util.ActivityThemer
import xyz.lanrivo.util.ActivityUtils
import xyz.lanrivo.util.EnterDelegate

@ParallaxBack(layout = ParallaxBack.Layout.COVER)
abstract class BaseActivity<VM : BaseViewModel, B : ViewDataBinding> : AppCompatActivity(), ILoading {

    /**
     * Holds one dialog that is reused across calls. It is null until the first showLoading and is
     * replaced only once it is no longer showing.
     */
    private var loadingDialog: Dialog? = null

    protected lateinit var viewModel: VM
    /**
     * The lateinit property already produces a JVM getter named getViewModel, so this function is
     * renamed to avoid the clash. Calling it before onCreate has bound the model throws
     * UninitializedPropertyAccessException.
     */
    @JvmName("requireViewModel")
    protected fun getViewModel(): VM = viewModel
    protected lateinit var binding: B

    private fun initDataBinding() {
        // The binding must be set before the view model is bound from it. onDataBinding runs
        // last, so subclasses can use both there.
        binding = DataBindingUtil.setContentView(this, getContentViewResId())
        // The model comes from the binding that was just set, so it is ready before onDataBinding
        // runs.
        viewModel = BindingHelper<VM>().setBinding(binding).bind(this)
        onDataBinding()
    }

    @LayoutRes
    abstract fun getContentViewResId(): Int

    abstract fun onDataBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Splash screens get their immersive window flags here, before the theming steps that
        // follow return early for them.
        if(isSplashTheme()){
            setStatusBarFlags()
        }
        ActivityThemer.attach(this, application)
        initDataBinding()
        setupActivityColor()
        setContentBackground()
        setNavigationBar()
        enableSwipeBack(true)
        // Each activity registers its own new observer instances, so their lifecycle is tied to
        // this activity.
        lifecycle.addObserver(CSNewMsgObserver())
        lifecycle.addObserver(ScreenShotObserver())
    }

    /**
     * Up navigation behaves exactly like Back, and returning true tells the framework the event
     * was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, while its window is still attached to
        // this activity.
        dismissLoading()
        super.onDestroy()
        UMShareAPI.get(this).release()
    }

    override fun onStop() {
        super.onStop()
        // Leaving is reported here and also when a swipe-back drag begins.
        ActivityUtils.onLeave(this)
    }

    /**
     * Resolves the string resource and hands off to the String overload, so both overloads share
     * one setup path.
     */
    protected fun setupActionBar(toolbar: Toolbar, @StringRes titleResId: Int, showBackButton:Boolean = true) {
        val title = getString(titleResId)
        setupActionBar(toolbar, title, showBackButton)
    }

    protected fun setupActionBar(toolbar: Toolbar, title: String = "", showBackButton:Boolean = true) {
        setSupportActionBar(toolbar)
        val ab: ActionBar? = supportActionBar
        // If setSupportActionBar left no action bar, the title and back button are silently
        // skipped.
        ab?.let {
            it.title = title
            it.setDisplayHomeAsUpEnabled(showBackButton)
            it.setDisplayShowHomeEnabled(showBackButton)
        }
    }

    /**
     * Is this is splash screen this will return true so this init process won't apply on splash screen
     * */
    protected open fun isSplashTheme(): Boolean{
        return false
    }

    protected open fun setupActivityColor() {
        if(isSplashTheme()){
            return
        }

        // The status bar is made transparent and the decor view takes the theme's bg, while
        // setContentBackground gives the content view bg2 on top of it.
        EnterDelegate.setupActivityColorForEnter(this, ThemeManager.currentTheme.isStatusBarDark)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
        }
        window.decorView.setBackgroundResource(ThemeManager.currentTheme.bg)
    }

    protected open fun setContentBackground() {
        if(isSplashTheme()){
            return
        }

        val contentView: View? = findViewById(android.R.id.content)
        contentView?.setBackgroundResource(ThemeManager.currentTheme.bg2)
    }

    @ColorRes
    protected open fun getNavigationBarColor(): Int {
        return ThemeManager.currentTheme.bg2
    }

    private fun setNavigationBar() {
        if(isSplashTheme()){
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = compatColor(getNavigationBarColor())
        }

        // Toggle light navigation bar icons to match the theme
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // OR-ing sets only the light-navigation-bar bit and AND-ing with inv() clears only
            // that bit. All other visibility flags are kept.
            if (ThemeManager.currentTheme.isNavigationBarDark) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }

    protected fun enableSwipeBack(canSwipeBack: Boolean){
        // If the activity has no parallax back layout, nothing happens and swipe-back stays off.
        var mLayout = ParallaxHelper.getParallaxBackLayout(this)
        mLayout?.let {
            it.setEnableGesture(canSwipeBack)
            if(canSwipeBack) {
                it.setSlideCallback(object : ParallaxBackLayout.ParallaxSlideCallback {
                    private var lastState = 0
                    // 0 is idle, 1 is dragging
                    override fun onStateChanged(state: Int) {
                        // An idle state resets the tracker, so the next drag counts as a new one.
                        if(state == 0){
                            lastState = state
                            return
                        }

                        // Only an idle-to-dragging change reports leaving. For states 0,1,1,0,1,
                        // onLeave runs twice: on the first 1 and on the 1 after the second 0. A
                        // change from any other state into 1 is recorded but not reported.
                        if(lastState == 0 && state == 1){
                            ActivityUtils.onLeave(this@BaseActivity)
                        }

                        lastState = state
                    }

                    override fun onPositionChanged(position: Float) {
                    }

                })
            }else{
                // Turning swipe-back off also drops the callback, so drags no longer report
                // leaving.
                it.setSlideCallback(null)
            }

        }
    }

    private fun setStatusBarFlags(){
        // Below KitKat the window is left untouched.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            var def = window.decorView
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                window.statusBarColor = Color.TRANSPARENT
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            // FLAG_TRANSLUCENT_STATUS is cleared so the transparent statusBarColor set above is
            // used.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ThemeManager.currentTheme.isStatusBarDark) {
                flags =
                    flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // This assignment replaces the whole visibility value rather than merging it, so any
            // flags set earlier are dropped.
            def.systemUiVisibility = flags
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Only splash screens react here. Every focus change sets the same flags as
        // setStatusBarFlags again, so the immersive state is restored.
        if(!isSplashTheme()) return
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.TRANSPARENT
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ThemeManager.currentTheme.isStatusBarDark) {
                flags =
                    flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            window.decorView.systemUiVisibility = flags
        }
    }

    override fun showLoading(cancelable: Boolean) {
        // Showing a dialog on a finishing or destroyed activity is skipped.
        if(isFinishing || isDestroyed){
            return
        }

        // A call while the dialog is already showing does nothing, so the cancelable setting from
        // the first call stays in force.
        if(loadingDialog == null || loadingDialog?.isShowing == false){
            loadingDialog = AlertDialog.Builder(this, R.style.MVVMLoadingDialog)
                .setView(R.layout.dialog_loading)
                .setCancelable(cancelable)
                .show()
        }
    }

    override fun dismissLoading() {
        // The reference is kept after dismissing. The next showLoading sees isShowing as false and
        // builds a fresh dialog.
        loadingDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to the share SDK after the framework has handled them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    // Enter animation for all activity
    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // The transition is overridden right after super, so it applies to the activity just
        // started.
        overridePendingTransition(R.anim.anim_open_slide_enter, R.anim.anim_open_slide_exit)
    }

    override fun startActivity(intent: Intent?, bundle: Bundle?) {
        super.startActivity(intent, bundle)
        // Uses the same slide transition as the single-intent overload.
        overridePendingTransition(R.anim.anim_open_slide_enter, R.anim.anim_open_slide_exit)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        // Also applies the slide transition when a result is expected.
        overridePendingTransition(R.anim.anim_open_slide_enter, R.anim.anim_open_slide_exit)
    }

    override fun startActivities(intents: Array<out Intent>?, bundle: Bundle?) {
        super.startActivities(intents, bundle)
        // When several activities are started at once, the transition is set once after they have
        // all been launched.
        overridePendingTransition(R.anim.anim_open_slide_enter, R.anim.anim_open_slide_exit)
    }
}
