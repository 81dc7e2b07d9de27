/*
 * Obtains storage and camera permissions, then captures a photo into a new file and hands its Uri
 * to mCallback. checkPermission stores the success and failure lambdas before the generated
 * dispatcher runs, so they are set before any permission result arrives.
 * openFileChooserWithPermission keeps the target Uri in mValueResult and starts the camera, and
 * onActivityResult reports that same Uri. The picture is written to that Uri rather than returned
 * in the result data.
 */
package com.talbeto.android.app.core.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import com.talbeto.android.app.constants.TAG_WEB_VIEW
import com.dradavio.android.app.R
import xyz.lanrivo.mvvm.BaseFragment
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import xyz.lanrivo.util.Logger
import xyz.lanrivo.util.Toast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * "File or Camera" helper class for webview
 *
 * - [ check file permission ]
 *
 * - [ take picture feature for webview use ]
 *
 */
@RuntimePermissions
class WebViewHelperFragment : BaseFragment() {
    /**
     * Outcome of a capture started by openFileChooserWithPermission; success carries the Uri the
     * camera wrote to.
     */
    interface OnWebViewHelperCallback {
        fun onTakePictureFailure()
        fun onTakePictureSuccess(uri: Uri)
    }

    companion object {
        const val TAG = "WebViewHelperFragment"
        private const val REQUEST_CODE_TAKE_PICTURE = 1992

        fun newInstance(): WebViewHelperFragment {
            return WebViewHelperFragment()
        }
    }

    var mCallback: OnWebViewHelperCallback? = null

    /**
     * Set before the camera starts and read in onActivityResult to report the captured file.
     */
    private var mValueResult: Uri? = null
    private lateinit var mSuccess: () -> Unit
    private lateinit var mFailure: () -> Unit

    /**
     * Stores the lambdas, then the dispatcher runs checkPermission() if all three permissions are
     * granted, or requests them otherwise.
     */
    fun checkPermission(success: () -> Unit, failure: () -> Unit) {
        mSuccess = success
        mFailure = failure
        WebViewHelperFragmentPermissionsDispatcher.checkPermissionWithPermissionCheck(this)
    }

    @NeedsPermission(value = ["android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"])
    fun checkPermission() {
        mSuccess()
    }

    // Ask for the permissions again after a denial
    @OnPermissionDenied(value = ["android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"])
    fun onPermissionDenied() {
        WebViewHelperFragmentPermissionsDispatcher.checkPermissionWithPermissionCheck(this)
    }

    /**
     * Runs when the user has blocked further prompts: reports failure, then names the missing
     * permissions in a long toast.
     */
    @OnNeverAskAgain(value = ["android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"])
    fun showOnNeverToast() {
        mFailure()

        val content = getString(
            R.string.permission_denied_msg,
            getString(com.sobot.chat.R.string.app_name),
            getString(R.string.permission_storage) + "」、「" + getString(R.string.permission_camera)
        )
        Toast.show(content, android.widget.Toast.LENGTH_LONG)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Routes grant results to the generated dispatcher, which then calls checkPermission,
        // onPermissionDenied or showOnNeverToast; without this, none of them runs after a prompt.
        WebViewHelperFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * Does not check permissions itself; if the file cannot be created, the failure callback fires
     * and no camera is launched.
     */
    fun openFileChooserWithPermission() {
        val intent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file: File
        try {
            file = createPictureFile()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(TAG_WEB_VIEW, "[HddWebView] [openFileChooserWithPermission] create File error: " + e.message)

            Toast.show("文件创建失败\n${e.message}")
            mCallback?.onTakePictureFailure()
            return
        }
        // Below API 24 a plain file Uri is used. From API 24 a FileProvider content Uri is used,
        // and getUriForFile throws unless the authority matches a declared provider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mValueResult = Uri.fromFile(file)
        } else {
            mValueResult = FileProvider.getUriForFile(
                hostActivity,
                "com.dradavio.android.app.fileprovider",
                file
            )
            // Lets the camera app read and write the content Uri.
            intent.setFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mValueResult)
        startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d(
            TAG_WEB_VIEW,
            "[WebViewHelperFragment] [onActivityResult] requestCode=$requestCode, resultCode=$resultCode, data=$data"
        )

        when (requestCode) {
            REQUEST_CODE_TAKE_PICTURE -> {
                val uri = mValueResult
                // A cancelled capture or a missing Uri both count as failure.
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    mCallback?.onTakePictureSuccess(uri)
                } else {
                    mCallback?.onTakePictureFailure()
                }
            }
        }
    }

    /**
     * Creates an empty JPEG in a "photo" folder under the app's external pictures directory.
     * createTempFile inserts a random part between "Picture_<timestamp>" and ".jpg", so two calls
     * in the same second still get distinct files.
     */
    private fun createPictureFile(): File {
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val timeStamp = dateFormat.format(Date())
        val imageFileName = String.format(Locale.getDefault(), "Picture_%s", timeStamp)
        val storageDir = File(
            hostActivity
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "photo"
        )
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }

        return File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir     /* directory */
        )
    }
}
