package cz.pelvalin.fortuna.cz

import android.graphics.Bitmap
import android.graphics.Canvas
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * "Start the app" outside `mvn test` (README): starts the stand-in backend, then the app under
 * Robolectric (Application, LauncherActivity with -Dapp.uri, through bootstrap to the main shell),
 * taps the views whose texts -Dapp.click names (comma-separated, in order; an item `type:<label>=<text>`
 * types into the field whose hint, label or text is <label>; `scroll:<Text>` scrolls the screen's list until
 * <Text> shows; `beside:<Text>` taps the control with no words of its own drawn after <Text>), prints the screen
 * (views and Compose text) and writes a screenshot PNG (-Dapp.screenshot).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test fun launch() {
        StubBackend().start().use { backend ->
            println("=== stand-in backend: ${backend.url}")
            val start = AppStart(backend)
            start.tutorialSeen = false
            // -Dapp.endpoints overrides the endpoint list (read before launch writes the setting); the word
            // `stub`, there and in -Dapp.click, stands for the stand-in's address (its port is not known before).
            val stub = { item: String -> item.replace(Regex("\\bstub\\b"), backend.url) }
            val endpoints = System.getProperty(AppStart.ENDPOINTS_SETTING)?.takeIf { it.isNotBlank() }?.let(stub)
            start.launch(System.getProperty("app.uri")?.takeIf { it.isNotBlank() }, endpoints ?: backend.url)
            System.getProperty("app.push")?.takeIf { it.isNotBlank() }?.let { AppPush.push(start, it) }
            // One ordered list: `type:<label>=<text>` types into a field, any other item (or `tap:<Text>`) taps.
            System.getProperty("app.click")?.split(',')?.map { stub(it.trim()) }?.filter { it.isNotEmpty() }?.forEach {
                layOutCompose(start.current.window.decorView) // a Compose list shows its rows once laid out
                if (it.startsWith("type:") && '=' in it) {
                    val (label, text) = it.removePrefix("type:").split('=', limit = 2)
                    println("=== type \"$text\" into \"$label\": " + if (start.type(label, text)) "done" else "no such field on screen")
                } else if (it.startsWith("scroll:")) {
                    val text = it.removePrefix("scroll:")
                    println("=== scroll to \"$text\": " + if (start.scroll(text)) "done" else "not in the screen's list")
                } else if (it.startsWith("longtap:")) {
                    val held = it.removePrefix("longtap:")
                    println("=== long tap \"$held\": " + if (start.longClick(held) || start.awaitScreen { _ -> start.longClick(held) }) "done" else "no such text on screen")
                } else if (it.startsWith("beside:")) {
                    val label = it.removePrefix("beside:")
                    println("=== tap beside \"$label\": " + if (start.clickBeside(label) || start.awaitScreen { _ -> start.clickBeside(label) }) "done" else "no such text on screen")
                } else if (it == "back") {
                    start.current.onBackPressed()
                    start.settle()
                    println("=== back: done")
                } else {
                    val tap = it.removePrefix("tap:")
                    // A text not yet drawn is waited for, as a user waits for a screen that still loads: the screen is laid
                    // out and settled again (a pager composes a page that its data reached only when it is measured).
                    println("=== tap \"$tap\": " + if (start.click(tap) || start.awaitScreen { _ -> start.click(tap) }) "done" else "no such text on screen")
                }
            }
            println("=== activities: " + start.started.joinToString(" -> ") { it.javaClass.simpleName })
            println("=== backend calls: " + backend.requests)
            layOutCompose(start.current.window.decorView)
            println("=== screen of ${start.current.javaClass.name}:")
            print(start.describe())
            val root = start.current.window.decorView
            val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            root.draw(canvas)
            // A dialog that shows is drawn over the screen, in its middle.
            start.windows().dropLast(1).forEach { dialog ->
                canvas.save()
                canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
                dialog.draw(canvas)
                canvas.restore()
            }
            val out = File(System.getProperty("app.screenshot", "target/launch.png"))
            out.parentFile?.mkdirs()
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("=== screenshot: ${out.absolutePath} (${bmp.width}x${bmp.height})")
        }
    }

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            // Set before anything starts: AppCenter's crash handler hands on to this one instead of
            // ending the process silently (exit 10), so a crash on a background thread is seen.
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                println("=== uncaught exception on thread \"${thread.name}\":")
                e.printStackTrace(System.out)
            }
            val r = JUnitCore.runClasses(AppLauncher::class.java)
            r.failures.forEach { println(it.trace) }
            exitProcess(if (r.wasSuccessful()) 0 else 1)
        }
    }
}
