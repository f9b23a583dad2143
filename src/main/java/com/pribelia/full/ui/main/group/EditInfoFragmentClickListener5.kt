/*
 * Pairs two click actions by classId. 0 starts a call from an EditInfoFragment and passes along
 * the clicked view. Any other id signals the parent of a PreviewVideoRecordFragment and then
 * closes that fragment.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.ui.main.chat.PreviewVideoRecordFragment
import com.pribelia.full.ui.sdk.NetAloSDK

class EditInfoFragmentClickListener5(private val target: BaseSDKBottomDialog, private val classId: Int) : View.OnClickListener  {
    override fun onClick(v: View) {
        when(classId) {
            0 ->{
                target as EditInfoFragment
                target.onStartCalling(v)
            }
            else ->{
                target as PreviewVideoRecordFragment
                // Clears the SDK's camera-video-launched flag and posts an empty bundle under the
                // key OPEN_VIDEO_CAMERA to result listeners on the parent fragment manager. Only
                // after that is the fragment dismissed.
                NetAloSDK.setCameraVideoLaunched(false)
                target.setFragmentResult(
                    "OPEN_VIDEO_CAMERA",
                    bundleOf())
                target.dismiss()
            }
        }
    }
}
