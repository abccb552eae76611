/*
 * Packs many one-argument functions into one class, where the kind field selects the body on each
 * invoke call and the companion holds named shared instances. The bodies cover navigation setup
 * (options, animations, pop-up, destination lookup), view and context walking, database and
 * statement calls, DataStore corruption logging, and type filters that return their argument or
 * null. unwrapContext, resolveTarget and onCorruption are shared by several kinds and branch on
 * kind again to pick the exact result. Kinds that only set fields on a builder return Unit. Kinds
 * 0x11 to 0x16 have no companion constant and are made with the constructor.
 */
package app.datastore

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Process
import android.util.Log
import android.view.View
import app.common.ErrorResult
import app.common.SerializedWrapper
import app.database.DatabaseHandle
import app.database.StatementHandle
import app.element.ErrorType
import app.empty.EmptyValue
import app.function.OneArgFunction
import app.navigation.AnimBuilder
import app.navigation.NavController
import app.navigation.NavDestination
import app.navigation.NavGraph
import app.navigation.NavOptionsBuilder
import app.navigation.PopUpToBuilder
import app.preferences.PreferenceKey
import app.preferences.ReplaceResult
import app.store.DataStoreCorruption
import app.util.ChannelRange
import app.util.UnitValue
import app.viewmodel.ContentViewModel
import com.google.android.gms.common.util.ProcessUtils
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda

/**
 * The arity 1 passed to Lambda matches invoke's single parameter, and kind is fixed for the life
 * of each instance.
 */
class DispatchLambda(@JvmField val kind: Int) : Lambda<Any?>(1), OneArgFunction<Any?, Any?> {
    companion object {
        @JvmField val CONTEXT_ROOT: DispatchLambda = DispatchLambda(0)
        @JvmField val ENTRY_FORMATTER: DispatchLambda = DispatchLambda(0x1)
        @JvmField val UNWRAP_CONTEXT: DispatchLambda = DispatchLambda(0x2)
        @JvmField val UNWRAP_CONTEXT_ALT: DispatchLambda = DispatchLambda(0x3)
        @JvmField val NAV_OPTIONS_DEFAULT: DispatchLambda = DispatchLambda(0x4)
        @JvmField val DESTINATION_PARENT: DispatchLambda = DispatchLambda(0x5)
        @JvmField val DESTINATION_PARENT_ALT: DispatchLambda = DispatchLambda(0x6)
        @JvmField val ANIM_DEFAULTS: DispatchLambda = DispatchLambda(0x7)
        @JvmField val POP_UP_TO_INCLUSIVE: DispatchLambda = DispatchLambda(0x8)
        @JvmField val DESTINATION_ID: DispatchLambda = DispatchLambda(0x9)
        @JvmField val DESTINATION_CHILD: DispatchLambda = DispatchLambda(0xA)
        @JvmField val DESTINATION_START: DispatchLambda = DispatchLambda(0xB)
        @JvmField val VIEW_PARENT: DispatchLambda = DispatchLambda(0xC)
        @JvmField val NAV_CONTROLLER_LOOKUP: DispatchLambda = DispatchLambda(0xD)
        @JvmField val VIEW_MODEL_FACTORY: DispatchLambda = DispatchLambda(0xE)
        @JvmField val VIEW_MODEL_INIT: DispatchLambda = DispatchLambda(0xF)
        @JvmField val PAIR_FIRST: DispatchLambda = DispatchLambda(0x10)
        @JvmField val NULL_SCOPE_BLOCK: DispatchLambda = DispatchLambda(0x17)
        @JvmField val SESSION_ROOT: DispatchLambda = DispatchLambda(0x18)
        @JvmField val SESSION_FALLBACK: DispatchLambda = DispatchLambda(0x19)
        @JvmField val SCOPE_RECEIVER: DispatchLambda = DispatchLambda(0x1A)
        @JvmField val SCOPE_FALLBACK: DispatchLambda = DispatchLambda(0x1B)
        @JvmField val EMPTY_LINE_FILTER: DispatchLambda = DispatchLambda(0x1C)
        @JvmField val SERIALIZED_MAPPER: DispatchLambda = DispatchLambda(0x1D)
    }

    /**
     * Returns the base context of a ContextWrapper and null for anything else; calling it again on
     * the result steps one level further down the wrapper chain. Both branches behave the same.
     */
    fun unwrapContext(context: Context): Context? {
        when (this.kind) {
            0x2 -> {
                return if (context is ContextWrapper) context.baseContext else null
            }

            else -> {
                return if (context is ContextWrapper) context.baseContext else null
            }
        }
    }

    /**
     * Kind 0x18 uses the sessions wording and log tag; any other kind, including 0x19 from invoke,
     * uses the settings wording.
     */
    fun onCorruption(ex: DataStoreCorruption): ReplaceResult {
        val sb: StringBuilder = StringBuilder(
            if (this.kind == 0x18)  // 24
                "CorruptionException in sessions DataStore in "
            else
                "CorruptionException in settings DataStore in "
        )
        val currentProcessName: String
        // The process name comes from Process.myProcessName on API 33+ and from
        // Application.getProcessName on 28–32. ProcessUtils is used below 28 or when that call
        // gives null, and the name ends as an empty string if ProcessUtils also has none.
        if (Build.VERSION.SDK_INT >= 33) {
            currentProcessName = Process.myProcessName()
        } else {
            val processName: String? = if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() else null
            currentProcessName = if (Build.VERSION.SDK_INT >= 28 && processName != null) {
                processName
            } else {
                ProcessUtils.getMyProcessName() ?: ""
            }
        }
        // For process p, the logged text is the chosen prefix followed by p and a period, with the
        // exception attached.
        Log.w(
            if (this.kind == 0x18)
                "FirebaseSessionsRepo"
            else
                "SessionsSettings",
            sb.append(currentProcessName).append('.').toString(),
            ex
        )
        // The exception is only logged, not rethrown, and ReplaceResult(true) is returned for
        // every corruption.
        return ReplaceResult(true)
    }

    /**
     * Kinds 5 and 6 return the parent graph only when the destination is that graph's start
     * destination. Kind 10 returns the parent in every case. Other kinds return a graph's start
     * node, or null for a destination that is not a graph.
     */
    fun resolveTarget(destination: NavDestination): NavDestination? {
        when (this.kind) {
            5 -> {
                val graph: NavGraph? = destination.parent
                // Destination id 7 under a graph with startDestinationId 7 yields the graph; id 8
                // under the same graph yields null.
                return if (graph != null && graph.startDestinationId == destination.id) graph else null
            }
            6 -> {
                val graph: NavGraph? = destination.parent
                return if (graph != null && graph.startDestinationId == destination.id) graph else null
            }
            10 -> {
                return destination.parent
            }
            else -> {
                var result: NavDestination? = null
                if (destination is NavGraph) {
                    // The graph's own start id is looked up among its nodes; for a plain
                    // destination, result stays null.
                    result = destination.findNode(destination.startDestinationId)
                }
                return result
            }
        }
    }

    override fun invoke(p: Any?): Any? {
        // Shared Unit result for kinds that only set fields on their argument.
        val u: UnitValue = UnitValue.INSTANCE
        when (this.kind) {
            0 -> {
                return EmptyValue.INSTANCE
            }

            1 -> {
                val entry = p as Map.Entry<*, *>
                // Each preference entry becomes a two-space-indented "name = value" line, using
                // the key's name.
                return "  " + (entry.key as PreferenceKey).name + " = " + entry.value
            }

            2 -> {
                return unwrapContext(p as Context)
            }

            3 -> {
                return unwrapContext(p as Context)
            }

            4 -> {
                val options: NavOptionsBuilder = p as NavOptionsBuilder
                // Branches 4 and 14 share this body, and the inner check sets restoreState for
                // kind 4 and launchSingleTop for kind 14.
                when (this.kind) {
                    4 -> options.restoreState = true
                    else -> options.launchSingleTop = true
                }
                return u
            }

            5 -> {
                return resolveTarget(p as NavDestination)
            }

            6 -> {
                return resolveTarget(p as NavDestination)
            }

            7 -> {
                val anim: AnimBuilder = p as AnimBuilder
                anim.enter = 0
                anim.exit = 0
                return u
            }

            8 -> {
                val popUp: PopUpToBuilder = p as PopUpToBuilder
                popUp.inclusive = true
                return u
            }

            9 -> {
                val destination: NavDestination = p as NavDestination
                return Integer.valueOf(destination.id)
            }

            10 -> {
                return resolveTarget(p as NavDestination)
            }

            11 -> {
                return resolveTarget(p as NavDestination)
            }

            12 -> {
                val view: View = p as View
                // Returns null when the parent is not a View, e.g. the root view, whose parent is
                // the view root.
                return view.getParent() as? View
            }

            13 -> {
                val view: View = p as View
                // The tag may hold the controller directly or through a WeakReference. A cleared
                // reference, or any other tag type, gives null.
                val tag: Any? = view.getTag(R.id.nav_controller_view_tag)
                return if (tag is WeakReference<*>) {
                    (tag as WeakReference<NavController?>).get()
                } else {
                    tag as? NavController
                }
            }

            14 -> {
                val options: NavOptionsBuilder = p as NavOptionsBuilder
                when (this.kind) {
                    4 -> options.restoreState = true
                    else -> options.launchSingleTop = true
                }
                return u
            }

            15 -> {
                return ContentViewModel()
            }

            16 -> {
                val range: ChannelRange = p as ChannelRange
                // Returns the range's second component cast to String, so a non-String second
                // component throws.
                return range.second as String
            }

            17 -> {
                // Kinds 17 to 22 forward to a database or statement handle and return its result
                // unchanged; kind 20 returns null whatever the argument.
                val db: DatabaseHandle = p as DatabaseHandle
                return db.getAttachedDbs()
            }

            18 -> {
                val db: DatabaseHandle = p as DatabaseHandle
                return db.isWriteAheadLoggingEnabled()
            }

            19 -> {
                val db: DatabaseHandle = p as DatabaseHandle
                return db.path
            }

            20 -> {
                return null
            }

            21 -> {
                val stmt: StatementHandle = p as StatementHandle
                return stmt.executeUpdateDelete()
            }

            22 -> {
                val stmt: StatementHandle = p as StatementHandle
                return stmt.executeInsert()
            }

            23 -> {
                return u
            }

            24 -> {
                return onCorruption(p as DataStoreCorruption)
            }

            25 -> {
                return onCorruption(p as DataStoreCorruption)
            }

            26 -> {
                // Returns a Boolean that is true only for a null argument.
                return p == null
            }

            27 -> {
                // Plain cast: a non-String argument throws ClassCastException, and a null argument
                // fails the non-null cast.
                return p as String
            }

            28 -> {
                val errorType: ErrorType? = p as ErrorType?
                return if (errorType is SerializedWrapper) {
                    errorType
                } else {
                    null
                }
            }

            else -> {
                // Kind 0x1D, and any kind not listed above, keeps only ErrorResult values.
                val errorType: ErrorType? = p as ErrorType?
                return if (errorType is ErrorResult) {
                    errorType
                } else {
                    null
                }
            }
        }
    }
}
