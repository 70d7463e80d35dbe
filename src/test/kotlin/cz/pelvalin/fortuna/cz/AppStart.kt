package cz.pelvalin.fortuna.cz

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import cz.pelvalin.fortuna.stubs.StubBackend
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Starts the app as a device would, under Robolectric: the Application (from the manifest) is up
 * already; this points the endpoint setting at the stand-in backend, launches LauncherActivity with
 * an optional link, and follows every activity the app starts until the screen settles.
 */
class AppStart(private val backend: StubBackend) {

    companion object {
        const val LAUNCHER = "cz.pelvalin.fortuna.activities.LauncherActivity"
        /** The app's endpoint list setting (read by melnotro.endpoints.EndpointsProvider). */
        const val ENDPOINTS_SETTING = "app.endpoints"
    }

    /** Activities in the order they were started; the last one still open is the screen shown. */
    val started = mutableListOf<Activity>()
    val current: Activity get() = started.lastOrNull { !it.isFinishing } ?: started.last()
    /** Intents the app started that no activity of the app takes (a browser, a chooser), in order. */
    val outside = mutableListOf<Intent>()
    private val resulted = mutableSetOf<Activity>()
    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()
    /**
     * Whether the welcome walkthrough counts as seen: a test that does not test it starts past it; the start command
     * (AppLauncher) starts as a first start does, so the main shell shows it once.
     */
    var tutorialSeen = true

    /** [endpoints]: the endpoint list setting, the stand-in alone unless given. */
    fun launch(uri: String?, endpoints: String = backend.url): Activity {
        System.setProperty(ENDPOINTS_SETTING, endpoints)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(LAUNCHER) as Class<Activity>
        // A device has been up a while when the app starts: the clock since boot is past the app's tap debounce (1 s,
        // DebouncedDialogClickListener), which Robolectric's clock (from 0.1 s) is not at an early tap.
        if (android.os.SystemClock.elapsedRealtime() < 10_000) org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        // As on a device, the manifest's content providers start with the app (Robolectric starts each on its first use,
        // once): Firebase's init provider sets up the default FirebaseApp from the project's settings (firebase_strings.xml).
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
        if (tutorialSeen) org.koin.java.KoinJavaComponent.get<cz.pelvalin.fortuna.persistence.PersistentData>(
            cz.pelvalin.fortuna.persistence.PersistentData::class.java).setSmartPopupBooleanByKey("newWelcomeTutorial")
        val intent = Intent(Intent.ACTION_MAIN).setClassName(app, LAUNCHER)
        if (!uri.isNullOrEmpty()) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(uri)
        // The device's biometrics (a stand-in): none, unless app.biometrics=enrolled.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(System.getProperty("app.biometrics") == "enrolled")
        // Google Play services (a stand-in): none, unless app.gms=available; then the app takes the FCM push path
        // (DefaultNotificationWrapper), which sends the push registration to the stand-in.
        if (System.getProperty("app.gms") == "available") org.koin.core.context.loadKoinModules(org.koin.dsl.module {
            single<melnotro.app.ServiceAvailability> { object : melnotro.app.ServiceAvailability { override val isGmsAvailable = true; override val isHmsAvailable = false } }
            single(org.koin.core.qualifier.named("gms")) { true }
        })
        // A frame runs when the clock reaches it (settle's steps), rather than moving the clock on itself: a spinner that
        // stays composed (the early cash-out sheet keeps one under its text) then no longer runs frames without end.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        cover()
        val controller = Robolectric.buildActivity(launcher, intent).setup()
        controllers[controller.get()] = controller
        started += controller.get()
        settle()
        return current
    }

    /** Signs the stand-in's client in on the login screen (`ftncz://login`), as a user fills it in and taps Log in. */
    fun signIn() {
        launch("ftncz://login")
        current.findViewById<EditText>(R.id.input_username).setText("standin")
        current.findViewById<EditText>(R.id.input_password).setText("Standin1")
        current.findViewById<View>(R.id.login_confirm_btn).performClick()
        settle()
    }

    /** Signed in, opens the combined slip of the held ticket "Arsenal - Chelsea" (My bets, the ticket, "Copy ticket"). */
    fun openCopiedSlip() {
        signIn()
        click("Close")
        check(click("My bets")) { describe() }
        drawn()
        check(click("Arsenal - Chelsea")) { describe() }
        drawn()
        check(click("Copy ticket") && awaitText("3,96")) { describe() }
    }

    /** Draws the screen once, as the device does: Compose lays out what it composed since its last frame when it draws. */
    fun draw() = current.window.decorView.let {
        it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }

    /** The screen's texts after one drawn frame and what that frame started (a list's items lay out when it draws). */
    fun drawn(): String {
        draw()
        settle()
        return describe()
    }

    /**
     * Runs the main looper and starts each activity the app asks for, until nothing changes (no activity
     * started, no call to the stand-in) for 2 s.
     */
    fun settle(maxMillis: Long = 20_000) {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        val end = System.currentTimeMillis() + maxMillis
        var quietSince = System.currentTimeMillis()
        var calls = backend.requests.size
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Robolectric hands started intents back last-first: take all that wait and build them
            // in the order they were started (bottom first), so the last built is the top screen.
            val waiting = generateSequence { app.nextStartedActivity }.toList().asReversed()
            for (next in waiting) {
                // A link without a component (an ftncz:// link the app opens as a URL) goes, as on a device, to the
                // activity whose intent filter takes it (LauncherActivity), when the app declares one.
                val context = ApplicationProvider.getApplicationContext<android.app.Application>()
                if (next.component == null) context.packageManager.resolveActivity(next, 0)?.activityInfo
                    ?.takeIf { it.packageName == context.packageName }?.let { next.setClassName(it.packageName, it.name) }
                val cls = next.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
                if (cls != null && Activity::class.java.isAssignableFrom(cls)) {
                    cover()
                    @Suppress("UNCHECKED_CAST")
                    val controller = Robolectric.buildActivity(cls as Class<Activity>, next).setup()
                    controllers[controller.get()] = controller
                    started += controller.get()
                } else {
                    println("=== started outside the app: $next")
                    outside += next
                }
                quietSince = System.currentTimeMillis()
            }
            if (backend.requests.size != calls) {
                calls = backend.requests.size
                quietSince = System.currentTimeMillis()
            }
            // An activity that finished hands its result to the one below it, when that one asked for it.
            for (done in started.filter { it.isFinishing && resulted.add(it) }) {
                // Only the one it uncovers: a launcher that finished under the screens it started resumes nothing.
                val below = started.subList(0, started.indexOf(done)).lastOrNull { !it.isFinishing }?.takeIf { it === current } ?: continue
                val result = shadowOf(done)
                // As on a device, the one below takes the result and resumes (its screens look again at the state).
                // A covered (stopped) one starts again first.
                if (stateOf(below) == Lifecycle.State.CREATED) controllers[below]?.restart() else controllers[below]?.pause()
                runCatching { shadowOf(below).receiveResult(done.intent, result.resultCode, result.resultIntent) }
                controllers[below]?.resume()
            }
            // As on a device, a finished activity is then stopped and destroyed: its screens stop reacting to the app's events.
            for (done in started.filter { it.isFinishing && stateOf(it) != Lifecycle.State.DESTROYED }) lower(done, Lifecycle.State.DESTROYED)
            if (waiting.isEmpty()) {
                Thread.sleep(50)
            }
        }
    }

    private fun stateOf(a: Activity) = (a as? LifecycleOwner)?.lifecycle?.currentState

    /** Takes [a] down to [to] as a device does: paused (STARTED), stopped (CREATED) or destroyed. */
    private fun lower(a: Activity, to: Lifecycle.State) {
        val c = controllers[a] ?: return
        if (stateOf(a) == Lifecycle.State.RESUMED && to < Lifecycle.State.RESUMED) c.pause()
        if (stateOf(a) == Lifecycle.State.STARTED && to < Lifecycle.State.STARTED) c.stop()
        if (stateOf(a) == Lifecycle.State.CREATED && to == Lifecycle.State.DESTROYED) c.destroy()
    }

    /** As on a device, the activity shown is stopped when another one covers it (its observers rest until it shows again). */
    private fun cover() = started.lastOrNull { !it.isFinishing }?.let { lower(it, Lifecycle.State.CREATED) }

    /**
     * A dialog shown over the screen (the app's messages, pop-ups), searched and printed before the screen: as on a device,
     * only one of the activity on top (its owner, or the activity under its context); an activity on top covers the dialogs
     * of those below it.
     */
    private fun dialog(): View? = ShadowDialog.getShownDialogs().lastOrNull { d ->
        d.isShowing && (d.ownerActivity === current || generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === current })
    }?.window?.decorView

    /** The windows shown, the top first: a dialog that shows, then the current activity. */
    fun windows(): List<View> = listOfNotNull(dialog(), current.window.decorView)

    /** Taps the first view, or Compose node, of the dialog shown, else of the current screen, whose text is [text]. */
    fun click(text: String): Boolean = windows().any { clickIn(it, text) }

    private fun clickIn(root: View, text: String): Boolean {
        // A spinner's entry (the endpoint dialog's list) is chosen by its text.
        for (spinner in findViews(root) { it is Spinner && it.isShown }.map { it as Spinner }) {
            val adapter = spinner.adapter ?: continue
            val i = (0 until adapter.count).firstOrNull {
                val row = adapter.getView(it, null, spinner)
                (row as? TextView ?: row.findViewById<TextView>(android.R.id.text1))?.text?.toString() == text
            }
            if (i != null) {
                spinner.setSelection(i); settle(); return true
            }
        }
        // A text that a tappable view (or its row) carries comes before the same text as a title.
        val view = findView(root) { it is TextView && it.text?.toString() == text && it.isShown && generateSequence<View>(it) { v -> v.parent as? View }.any { v -> v.isClickable } }
            ?: findView(root) { it is TextView && it.text?.toString() == text && it.isShown }
        if (view != null) {
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            (v ?: view).performClick()
            settle(); return true
        }
        for (compose in composeRoots(root)) {
            val node = findNode(compose.semanticsOwner.unmergedRootSemanticsNode) { textsOf(it).contains(text) }
            var n: SemanticsNode? = node
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            // A label drawn under its button (a card that alone takes the tap) taps that button, as a finger on it does:
            // the node right before the label, when it is clickable; a plain label after other nodes taps nothing.
            if (n == null && node != null) n = node.parent?.children.orEmpty().takeWhile { it.id != node.id }.lastOrNull()?.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }
            val action = n?.config?.getOrNull(SemanticsActions.OnClick)?.action
            if (action != null) {
                action(); settle(); return true
            }
        }
        return false
    }

    /**
     * Taps the control beside the words [text] that has no words of its own (a switch drawn after its label, an icon
     * button): the first clickable view, or Compose node, drawn after [text] with no text or description in it, in the
     * dialog shown, else in the current screen; words below the screen's first view are scrolled to first ([scroll]).
     */
    fun clickBeside(text: String): Boolean = windows().any { tapBeside(it, text) } || (scroll(text) && windows().any { tapBeside(it, text) })

    private fun tapBeside(root: View, text: String): Boolean {
        fun View.worded() = findViews(this) { (it as? TextView)?.text?.isNotBlank() == true || it.contentDescription?.isNotBlank() == true }.isNotEmpty()
        val views = findViews(root) { it.isShown }
        val label = views.indexOfFirst { it is TextView && it.text?.toString() == text }
        val view = views.drop(label + 1).firstOrNull { it.isClickable && !it.worded() }?.takeIf { label >= 0 }
        if (view != null) {
            view.performClick(); settle(); return true
        }
        for (compose in composeRoots(root)) {
            val nodes = drawOrder(compose.semanticsOwner.unmergedRootSemanticsNode)
            val at = nodes.indexOfFirst { textsOf(it).contains(text) }.takeIf { it >= 0 } ?: continue
            val node = nodes.drop(at + 1).firstOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && findNode(n) { m -> textsOf(m).any { it.isNotBlank() } } == null
            }
            val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: continue
            action(); settle(); return true
        }
        return false
    }

    /** Long-presses the first view, or Compose node, of the dialog shown, else of the current screen, whose text is [text]. */
    fun longClick(text: String): Boolean = windows().any { root ->
        var v = findView(root) { it is TextView && it.text?.toString() == text && it.isShown }
        while (v != null && !v.isLongClickable) v = v.parent as? View
        if (v != null) {
            v.performLongClick(); settle(); return@any true
        }
        for (compose in composeRoots(root)) {
            var n = findNode(compose.semanticsOwner.unmergedRootSemanticsNode) { textsOf(it).contains(text) }
            while (n != null && n.config.getOrNull(SemanticsActions.OnLongClick) == null) n = n.parent
            val action = n?.config?.getOrNull(SemanticsActions.OnLongClick)?.action
            if (action != null) {
                action(); settle(); return@any true
            }
        }
        false
    }

    /**
     * Scrolls the screen's vertical list (a Compose list, else a scrolling view) down, a third of its height at a
     * time, until a node or view with [text] shows whole inside it; false when the list ends first.
     */
    fun scroll(text: String): Boolean {
        repeat(60) {
            draw(); settle(3_000)
            val root = current.window.decorView
            for (compose in composeRoots(root)) {
                val list = findNode(compose.semanticsOwner.unmergedRootSemanticsNode) {
                    it.config.getOrNull(SemanticsActions.ScrollBy) != null && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null
                } ?: continue
                // The list as far as it shows: within its view's visible part of the window.
                val seen = android.graphics.Rect().also { (compose as View).getGlobalVisibleRect(it) }
                val box = list.boundsInWindow.let { it.copy(top = maxOf(it.top, seen.top.toFloat()), bottom = minOf(it.bottom, seen.bottom.toFloat())) }
                val node = findNode(list) { textsOf(it).contains(text) }
                if (node != null && node.boundsInWindow.top >= box.top && node.boundsInWindow.bottom <= box.bottom) return true
                val range = list.config[SemanticsProperties.VerticalScrollAxisRange]
                if (range.value() >= range.maxValue()) return false
                list.config[SemanticsActions.ScrollBy].action?.invoke(0f, box.height / 3)
                return@repeat
            }
            val list = findView(root) { it.isShown && it.canScrollVertically(1) } ?: return findView(root) { it is TextView && it.text?.toString() == text && it.isShown } != null
            val view = findView(list) { it is TextView && it.text?.toString() == text && it.isShown }
            val seen = android.graphics.Rect()
            if (view != null && view.getGlobalVisibleRect(seen) && seen.height() == view.height) return true
            list.scrollBy(0, list.height / 3)
        }
        return false
    }

    /**
     * Types [text] into the first editable view, or Compose text field, of the current screen whose
     * hint, label or current text is [label], or else the first Compose text field drawn after the text [label].
     */
    fun type(label: String, text: String): Boolean =
        windows().any { typeIn(it, label, text) } || (scroll(label) && windows().any { typeIn(it, label, text) })

    private fun typeIn(root: View, label: String, text: String): Boolean {
        val field = findView(root) { v ->
            v is EditText && v.isShown && (v.hint?.toString()?.trim() == label || v.text?.toString() == label ||
                generateSequence(v.parent) { it.parent }.filterIsInstance<TextInputLayout>().firstOrNull()?.hint?.toString() == label)
        } as EditText?
        if (field != null) {
            field.requestFocus(); field.setText(text); settle(); return true
        }
        for (compose in composeRoots(root)) {
            // The text field's node holds its text; its label and placeholder are nodes under it.
            val node = findNode(compose.semanticsOwner.unmergedRootSemanticsNode) {
                it.config.getOrNull(SemanticsActions.SetText) != null && findNode(it) { n -> textsOf(n).contains(label) } != null
            } ?: findNode(compose.semanticsOwner.unmergedRootSemanticsNode) { textsOf(it).contains(label) }?.let { shown ->
                // A field drawn under its label (a text of its own beside the field): the first field after that text.
                shown.parent?.children.orEmpty().dropWhile { it.id != shown.id }
                    .firstNotNullOfOrNull { findNode(it) { n -> n.config.getOrNull(SemanticsActions.SetText) != null } }
            }
            val action = node?.config?.getOrNull(SemanticsActions.SetText)?.action
            if (action != null) {
                action(AnnotatedString(text)); settle(); return true
            }
        }
        return false
    }

    /** The current screen: views with their ids and texts, Compose nodes with their texts; a dialog that shows, after it. */
    fun describe(): String = StringBuilder().also { out ->
        dump(current.window.decorView, 0, out)
        dialog()?.let { out.append("dialog shown over it:\n"); dump(it, 0, out) }
    }.toString()

    private fun dump(v: View, depth: Int, out: StringBuilder) {
        if (!v.isShown && v.parent != null) return
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " text=\"$it\"" } ?: ""
        val id = if (v.id != View.NO_ID) runCatching { " id=" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val url = (v as? WebView)?.let { " url=" + (shadowOf(it).lastLoadedUrl ?: "none") } ?: ""
        val hint = ((v as? TextView)?.hint ?: (v as? TextInputLayout)?.hint)?.takeIf { it.isNotEmpty() }?.let { " hint=\"$it\"" } ?: ""
        out.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(id).append(text).append(hint).append(url).append('\n')
        if (v is ViewRootForTest) dumpNode(v.semanticsOwner.unmergedRootSemanticsNode, depth + 1, out)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, out)
    }

    private fun dumpNode(node: SemanticsNode, depth: Int, out: StringBuilder) {
        val texts = textsOf(node)
        val click = if (node.config.getOrNull(SemanticsActions.OnClick) != null) " clickable" else ""
        if (texts.isNotEmpty() || click.isNotEmpty()) {
            out.append("  ".repeat(depth)).append("compose").append(click)
            texts.forEach { out.append(" text=\"").append(it).append('"') }
            out.append('\n')
        }
        node.children.forEach { dumpNode(it, depth + if (texts.isNotEmpty()) 1 else 0, out) }
    }

    private fun textsOf(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    /** [node] and all under it, in the order they are drawn (each before its children). */
    private fun drawOrder(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { drawOrder(it) }

    private fun findNode(node: SemanticsNode, pred: (SemanticsNode) -> Boolean): SemanticsNode? {
        if (pred(node)) return node
        for (c in node.children) findNode(c, pred)?.let { return it }
        return null
    }

    private fun composeRoots(v: View): List<ViewRootForTest> =
        (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())

    private fun findViews(v: View, pred: (View) -> Boolean): List<View> =
        (if (pred(v)) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { findViews(g.getChildAt(it), pred) } } ?: emptyList())

    private fun findView(v: View, pred: (View) -> Boolean): View? {
        if (pred(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findView(v.getChildAt(i), pred)?.let { return it }
        return null
    }
}
