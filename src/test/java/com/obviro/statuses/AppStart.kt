package com.obviro.statuses

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.obviro.statuses.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start on this machine (the README's start command, not part of the test run): the
 * launcher intent starts MainActivity in Robolectric, the host's clock runs past the splash's 2 s,
 * and the screen's texts are printed and drawn to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // setup() creates, starts and resumes the activity and makes it visible, so the decor view
        // has been measured for the bitmap.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        val screen = activity.window.decorView
        println("At start: " + TestSupport.texts(screen))
        // Posted work on the main looper runs only when it is idled. 2.5 s goes past the splash's
        // 2 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        println("After 2.5 s:")
        TestSupport.texts(screen).forEach { println("  " + it.lines().first()) }
        // createBitmap throws for a zero width or height, so the screen must have been laid out by
        // this point.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The relative path is resolved against the process's working directory.
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen drawn to " + png.absolutePath)
    }
}
