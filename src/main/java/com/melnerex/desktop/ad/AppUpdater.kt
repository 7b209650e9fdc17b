/*
 * Checks the global app setting for a flagged upgrade, shows an update dialog, downloads the
 * package and hands it to the system installer. checkUpdate reads the upgrade flags from
 * UserManager's global setting. When the update is forced or alwaysShow is set, it starts a
 * listener-less download and shows the dialog from buildUpdateDialog. The confirm button swaps the
 * buttons for a progress bar and starts the download again with DownloadCallback, which drives the
 * bar, installs on success and, for a forced update, reopens a fresh dialog. Every dialog shares
 * DismissListener, so dismissing it cancels whatever DownloadUtils is fetching.
 */
package com.melnerex.desktop.ad

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.DownloadUtils
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.post
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.widget.CustomProgressBar
import com.abase.view.weight.MyDialog
import java.io.File

object AppUpdater {
    /**
     * Returns true only when an upgrade is flagged and the dialog was shown. It returns false when
     * no upgrade is flagged, when an optional upgrade is called with alwaysShow false, or when an
     * exception is logged, such as a null global setting or download link failing a !! check.
     */
    fun checkUpdate(content: Context, alwaysShow: Boolean): Boolean {
        try {
            if (UserManager.instance.getAppGlobalSetting()!!.upGrande.isUpGrande) {
                val isForce = UserManager.instance.getAppGlobalSetting()!!.upGrande.isForceUpGrande

                // A forced upgrade is always shown, and an optional one only when alwaysShow is
                // set.
                if (isForce || alwaysShow) {
                    // Start fetching the package right away, without progress callbacks
                    DownloadUtils.download(UserManager.instance.getAppGlobalSetting()!!.upGrande.downloadLink!!, null)
                    buildUpdateDialog(content, isForce).show()
                } else {
                    return false
                }

                return true
            }
        } catch (e: Exception) {
            loge(e)
        }

        return false
    }

    /**
     * Touching outside never closes the dialog. The forced variant has no cancel button, so only
     * the confirm button, which starts the download, is left.
     */
    private fun buildUpdateDialog(context: Context, forced: Boolean): MyDialog {
        val updateDialog = with(MyDialog(context, R.style.transparent_dialog)) {
            val localView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null)
            setView(localView)
            setCanceledOnTouchOutside(false)

            val content: TextView = localView.findViewById(R.id.content)
            // The description is read from the global setting each time a dialog is built, so a
            // rebuilt dialog shows the current text.
            content.setText(UserManager.instance.getAppGlobalSetting()!!.upGrande.newVersionDesc.toString())

            if (forced) {
                localView.findViewById<Button>(R.id.cancle).visibility = View.GONE
                localView.findViewById<Button>(R.id.enter).setBackgroundResource(R.drawable.update_full_confirm_bg)
                localView.findViewById<Button>(R.id.enter).text = "我知道了"
            } else {
                localView.findViewById<Button>(R.id.cancle).setOnClickListener(CancelClickListener(this))
            }

            val bar = localView.findViewById<CustomProgressBar>(R.id.progress)
            bar?.progress = 0
            // The listener keeps the inflated view, progress bar, dialog and forced flag so the
            // download callback can update and replace this same dialog.
            localView.findViewById<Button>(R.id.enter).setOnClickListener(DownloadClickListener(localView, bar, this, forced, context))
            setOnKeyListener(BackKeyListener(forced))
            // Any dismissal, whether by cancel, back key or the callbacks below, cancels the
            // running download.
            setOnDismissListener(DismissListener)

            this
        }
        return updateDialog
    }

    private fun installApk(file: File) {
        val intent = with(Intent(Intent.ACTION_VIEW)) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(
                    FileProvider.getUriForFile(
                        ActivityStackManager.getApplicationContext(),
                        ActivityStackManager.getApplicationContext().packageName + ".fileProvider",
                        file
                    ), "application/vnd.android.package-archive"
                )
            } else {
                setDataAndType(
                    Uri.fromFile(file),
                    "application/vnd.android.package-archive"
                )
            }

            ActivityStackManager.getApplicationContext().startActivity(this)
            this
        }
    }


    class CancelClickListener(private val dialog: MyDialog) : View.OnClickListener {
        override fun onClick(p0: View?) {
            dialog.dismiss()
        }
    }

    class DownloadClickListener(
        private val view: View?,
        private val bar: CustomProgressBar?,
        private val dialog: MyDialog,
        private val forced: Boolean,
        private val context: Context
    ) : View.OnClickListener {

        /**
         * Hides the button row and shows the progress bar, reset to zero, before the download with
         * callbacks begins.
         */
        override fun onClick(p0: View?) {
            this.view?.findViewById<LinearLayout>(R.id.btn_layout)?.visibility = View.GONE
            this.view?.findViewById<CustomProgressBar>(R.id.progress)?.visibility = View.VISIBLE
            bar?.progress = 0
            bar?.setState(102)

            DownloadUtils.download(UserManager.instance.getAppGlobalSetting()!!.upGrande.downloadLink!!, DownloadCallback())
        }

        inner class DownloadCallback : DownloadUtils.DownloadListener {
            /**
             * Installs, then dismisses the dialog, which also triggers DownloadUtils.cancel. For a
             * forced update it opens a replacement dialog whose forced flag is re-read from the
             * global setting.
             */
            override fun onSuccess(file: File) {
                bar?.progress = 100

                post(this) {
                    installApk(file)
                    dialog.dismiss()

                    // A forced update keeps the dialog up until the new version is installed
                    if (forced) {
                        buildUpdateDialog(context, UserManager.instance.getAppGlobalSetting()!!.upGrande.isForceUpGrande).show()
                    }
                }
            }

            override fun onProgress(progress: Int) {
                bar?.setState(102)
                bar?.progress = progress
            }

            /**
             * On failure the dialog is closed. A forced update posts a new dialog so the user
             * still cannot continue without updating, while an optional one just ends.
             */
            override fun onFailure2() {
                toast("下载失败，请检查网络情况")
                dialog.dismiss()

                if (forced) {
                    post(this) {
                        AppUpdater.buildUpdateDialog(
                            context,
                            UserManager.instance.getAppGlobalSetting()!!.upGrande.isForceUpGrande
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * For a forced dialog, returning true consumes the back key so the dialog stays. An optional
     * dialog dismisses itself and returns false, and keys other than back are never consumed.
     */
    class BackKeyListener(private val forced: Boolean) : DialogInterface.OnKeyListener {
        override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (forced) {
                    return true
                } else {
                    di?.dismiss()
                }
            }

            return false
        }
    }

    /**
     * A single instance is shared by every dialog this object builds.
     */
    object DismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(p0: DialogInterface?) {
            DownloadUtils.cancel()
        }
    }
}
