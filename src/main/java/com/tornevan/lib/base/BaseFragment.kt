/*
 * Base fragment that keeps its host activity between onAttach and onDetach and runs init once the
 * view is created. It runs load lazily, at most once per view, driven by the isInitialize and
 * isLazyLoaded flags that onDestroyView resets. Window insets reaching the root view are
 * re-dispatched to every direct child. Lifecycle and visibility events are reported through
 * FragmentTrackHelper. Tracked disposables are released with the view, and the coroutine scope is
 * cancelled only in onDestroy.
 */
package com.tornevan.lib.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tornevan.lib.common.model.PageName
import com.tornevan.lib.network.DisposableManager
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class BaseFragment : Fragment(), CoroutineScope by MainScope(), IBaseFragment {
    private var _mActivity: FragmentActivity? = null
    /**
     * The !! throws when the property is read outside the onAttach..onDetach window.
     */
    val mActivity: FragmentActivity get() = _mActivity!!
    var rootView: View? = null
    private var isLazyLoaded = false
    private var isInitialize = false

    /**
     * 安全的startActivity
     */
    override fun startActivity(intent: Intent) {
        // Routing through the host activity picks up its own startActivity logic, for example the
        // throttle in BaseActivity. If that throws, for instance because the fragment is detached,
        // Fragment.startActivity is tried instead.
        runCatching {
            mActivity.startActivity(intent)
        }.exceptionOrNull()?.also {
            super.startActivity(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        applyWindowInsets(view)
        init()
        isInitialize = true
        // load() runs at most once per view. It runs here if already visible, otherwise in
        // setUserVisibleHint once visible after init. onDestroyView clears isLazyLoaded, so a
        // recreated view loads again.
        if (userVisibleHint) {
            isLazyLoaded = true
            load()
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * 将WindowInsets分发给每一个子View
     */
    private fun applyWindowInsets(view: View) {
        try {
            // The same insets are handed to each direct child, so one child consuming them does
            // not hide them from its siblings. The result counts as consumed if any child
            // consumed.
            ViewCompat.setOnApplyWindowInsetsListener(view) { child: View, insets: WindowInsetsCompat ->
                var appliedToAny = false
                if (child is ViewGroup) {
                    val viewGroup = child
                    for (i in 0 until viewGroup.childCount) {
                        val currentChild = viewGroup.getChildAt(i)
                        val result: WindowInsets =
                            currentChild.dispatchApplyWindowInsets(insets.toWindowInsets())
                        if (result.isConsumed) {
                            appliedToAny = true
                        }
                    }
                }
                if (appliedToAny) {
                    insets.consumeSystemWindowInsets()
                } else {
                    insets
                }
            }
            // Asks for a new insets pass so that the new listener runs.
            ViewCompat.requestApplyInsets(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // All three checks stop a load before init has run, stop a second load, and stop a load
        // while hidden.
        if (isInitialize && !isLazyLoaded && isVisibleToUser) {
            isLazyLoaded = true
            load()
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    fun findViewById(id: Int): View {
        // This throws if called before onViewCreated or when no view has that id.
        return rootView!!.findViewById<View>(id)!!
    }

    override fun isInitialize(): Boolean {
        return isInitialize
    }

    override fun isLazyLoaded(): Boolean {
        return isLazyLoaded
    }

    override fun onDestroyView() {
        DisposableManager.dispose(this)
        // Resetting both flags lets a recreated view run init and load again.
        isInitialize = false
        isLazyLoaded = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    override fun close() {}

    override fun init() {}

    override fun load() {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun refresh() {}

    override fun scrollToTop() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host context is not a FragmentActivity.
        _mActivity = context as FragmentActivity
    }

    override fun onDetach() {
        super.onDetach()
        _mActivity = null
        isLazyLoaded = false
    }

    override fun name(): PageName {
        return PageName("")
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }
}
