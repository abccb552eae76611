// Stand-in for a shrunken library name: Room coroutine execution (CoroutinesRoom.execute), View.drawToBitmap and HTTP method check.
package com.bumptech.glide

import android.graphics.Bitmap
import android.os.CancellationSignal
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

object d_2 {
    @JvmStatic
    suspend fun <R> W(db: RoomDatabase, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, true, callable)

    @JvmStatic
    suspend fun <R> V(db: RoomDatabase, signal: CancellationSignal?, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, false, signal, callable)

    @JvmStatic
    fun U(view: View, config: Bitmap.Config): Bitmap = view.drawToBitmap(config)

    @JvmStatic
    fun j0(method: String): Boolean = !(method == "GET" || method == "HEAD")
}
