/*
 * Shows a gallery screen built on PermissionFragment. onCreateView inflates the layout, logs
 * analytics when the host is a MainActivity, clears UploadTestFragment.testStarted, registers a
 * back-press callback and wires the back icon to a ClickActionDispatcher. Once the view exists,
 * onViewCreated starts a NoOpSuspendTask on the IO dispatcher, and when that job finishes it runs
 * GalleryLoadAction on the UI thread. onDestroyView disables and removes the back callback.
 */
package com.gardevex.speedtestnew.ui.fragments

import app.speedtest.callbacks.ClickActionDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.p0_2
import speedtest.model.DebouncedClickListener
import com.gardevex.speedtestnew.ui.MainActivity
import app.ui.callbacks.GalleryLoadAction
import app.ui.callbacks.NoOpSuspendTask
import app.ui.callbacks.PermissionFragment
import internet.speedmeter.lite.netspeed.internetmeter.databinding.FragmentGalleryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.onboarding.VideoAdapter
import java.io.File

class GalleryFragment : PermissionFragment() {
    internal lateinit var binding: FragmentGalleryBinding
    private lateinit var backPressedCallback: p0_2
    /**
     * Starts empty. videoAdapter is lateinit, so reading it before it is assigned throws.
     */
    val videoItems = ArrayList<File>()
    lateinit var videoAdapter: VideoAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         binding = FragmentGalleryBinding.inflate(layoutInflater)
        val mActivity = activity
        if (mActivity is MainActivity) {
            mActivity.postAnalytic("gallery_frg_oncreateview")
            mActivity.postScreenView("gallery_frg_oncreateview")
        }
        // Reset on every view creation, so the flag is false whenever this screen opens.
        UploadTestFragment.testStarted = false
        backPressedCallback =
            p0_2(this, 7)
        requireActivity().onBackPressedDispatcher.addCallback(
            getViewLifecycleOwner(),
            backPressedCallback
        )
        // The lambda builds a ClickActionDispatcher for this fragment with id 3, invokes it and
        // returns Unit.
        getBinding().backIc.setOnClickListener(
            DebouncedClickListener(600L, "", { ClickActionDispatcher(this , 3)(); Unit })
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Checked so that onDestroyView works even if onCreateView never assigned the callback.
        // Disabling and then removing it detaches it from the dispatcher.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // invokeOnCompletion fires however the job ends, including failure or cancellation. If the
        // fragment has no activity by then, GalleryLoadAction is skipped.
        CoroutineScope(Dispatchers.IO).launch(block = NoOpSuspendTask(null) as suspend CoroutineScope.() -> Unit).invokeOnCompletion { activity?.runOnUiThread { GalleryLoadAction(this).run() } }

    }
    private fun getBinding() = binding
}
