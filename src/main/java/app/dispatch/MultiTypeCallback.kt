/*
 * One class implements many callback, factory and listener interfaces, and the integer kind given
 * to the constructor picks which branch each interface method runs. The same kind number means
 * unrelated things in different methods: kind 12 calls an ad helper in apply but rebuilds an
 * object from a Bundle in b. The Bundle method b reads keyed values, falls back to defaults for
 * absent keys and passes nested bundles to other creators. apply handles database rows: kind 25
 * runs a query and hands the cursor to a new instance of kind 29, whose fallback branch turns each
 * row into a list entry. The remaining methods log results, forward them to static helpers, or
 * store them in shared static fields.
 */
package app.dispatch

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.media3.common.DrmInitData
import androidx.media3.common.Metadata
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.mp4.Mp4Extractor
import app.ads.NativeAdHelper
import app.ads.RewardedAdManager
import ca.p0_2
import ca.r0_2
import ca.s1_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.tl
import com.applovin.impl.tr
import com.applovin.impl.vb_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import registrars.AbtRegistrar
import registrars.ExecutorsRegistrar
import registrars.TransportRegistrar
import registrars.FirebaseInstallationsRegistrar
import registrars.FirebaseSessionsRegistrar
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import androidx.media3.common.util.Assertions
import java.io.InputStream
import java.io.ObjectInputStream
import java.util.Collections
import u1.a1_2
import u1.b0_2
import u1.c1_2
import u1.d1_2
import u1.f1_2
import u1.g0_2
import u1.g1_2
import u1.h1_2
import u1.i0_2
import u1.i1_2
import u1.m0_2
import u1.v0_2
import u1.w0_2
import u1.x0_2
import u1.z0_2

/**
 * One callback type serving many interfaces; [kind] selects which behaviour each call takes.
 */
class MultiTypeCallback(val kind:Int): w1.i_2, OnCompleteListener<Void?>, ComponentFactory<Any?>,
    OnSuccessListener<Any?>, NativeAd.OnNativeAdLoadedListener, OnUserEarnedRewardListener,
    OnFailureListener, androidx.activity.result.ActivityResultCallback<Any?>, INativeTokenGeneratorListener,
    IInvocationCallbackInvoker, com.vungle.ads.internal.util.n_2, u1.j_2, ExtractorsFactory, q4.r_2,
    vb_2.b_2, p.a_2, h8.g_2, q8.h_2
{


    // This method ignores kind. It casts the argument to com.applovin.impl.adview.b_2 and forwards
    // it to tr.b, so an argument of any other type throws ClassCastException before the call.
    override fun a(o: Any?)
    {
        tr.b(o as com.applovin.impl.adview.b_2)
    }

    // Kinds 12 to 22 cast the input to tl and return the static result. Kinds 25 to 28 handle
    // database work, and every other kind, including 29, falls to the row-reading else branch. A
    // kind paired with the wrong input type fails at its cast.
    override fun apply(o: Any?): Any? {
        when (kind){
            12->return com.applovin.impl.sdk.ad.b_2.I(o as tl)
            13->return com.applovin.impl.sdk.ad.b_2.M(o as tl)
            14->return com.applovin.impl.sdk.ad.b_2.P(o as tl)
            15->return com.applovin.impl.sdk.ad.b_2.x(o as tl)
            16->return com.applovin.impl.sdk.ad.b_2.B(o as tl)
            17->return com.applovin.impl.sdk.ad.b_2.H(o as tl)
            18->return com.applovin.impl.sdk.ad.b_2.O(o as tl)
            19->return com.applovin.impl.sdk.ad.b_2.W(o as tl)
            20->return com.applovin.impl.sdk.ad.b_2.T(o as tl)
            21->return com.applovin.impl.sdk.ad.b_2.E(o as tl)
            22->return AppLovinNativeAdImpl.x(o as tl)
            25 -> {
                val database = o as SQLiteDatabase
                val encoding = q8.j_2.h
                // The join keeps only contexts referenced by at least one event, and distinct
                // collapses a context used by several events into one row. The column order _id,
                // backend_name, priority, extras matches indexes 1 to 3 read in the else branch.
                val cursor = database.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                // A new instance with kind 29 is passed with the cursor, and kind 29 reaches the
                // else branch of apply, which turns the rows into a list.
                return q8.j_2.S(cursor, MultiTypeCallback(29))
            }
            26 -> {
                // Kinds 26 and 28 never return a value. Each wraps the incoming throwable as the
                // cause of a SynchronizationException, so the original stack trace survives.
                val error = o as Throwable
                val encoding = q8.j_2.h
                throw SynchronizationException("Timed out while trying to open db.", error)
            }
            27 -> {
                val cursor = o as Cursor
                val encoding = q8.j_2.h
                // Only the first column of the next row is read. For a cursor with one row whose
                // first column is 42, the first call yields 42, and a later call on the same
                // cursor yields 0L because moveToNext returns false.
                return if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
            28 -> {
                val error = o as Throwable
                val encoding = q8.j_2.h
                throw SynchronizationException("Timed out while trying to acquire the lock.", error)
            }
            else -> {
                // Column 0 is skipped. Column 1 is the backend name, column 2 is an int priority
                // converted by t8.a_2.b, and column 3 holds extras as Base64 text. An empty cursor
                // yields an empty list.
                val cursor = o as Cursor
                val encoding = q8.j_2.h
                val list = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    val builder = k8.i_2.a()
                    builder.z(cursor.getString(1))
                    builder.A(t8.a_2.b(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    // A null extras column stays null. Any other value is decoded with flags 0,
                    // and text that is not valid Base64 makes Base64.decode throw
                    // IllegalArgumentException.
                    builder.d = if (string == null) null else Base64.decode(string, 0)
                    list.add(builder.l())
                }
                return list
            }
        }
    }

    // Each kind rebuilds one object from keyed Bundle entries. creator and creatorG are read once
    // here and reused by kinds 10, 24, 26 and 28. The counter i starts at 0 on every call and
    // drives the loops in kinds 3, 8 and 27.
    override fun b(bundle: Bundle): u1.k_2
    {
        val creator = b0_2.i
        val creatorG = c1_2.g
        var i=0
        when (kind){
            3->{
                // With no list stored, the group array is empty. Otherwise it is sized to the list
                // and each nested Bundle is rebuilt through u1.a_2.j, so a list of three bundles
                // yields three groups in the same order.
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(u1.b_2.b(1))
                val groups: Array<u1.a_2?> = if (parcelableArrayList == null) arrayOf() else arrayOfNulls(
                    parcelableArrayList.size
                )
                while (i < groups.size) {
                    groups[i] = u1.a_2.j.b(parcelableArrayList!![i]) as u1.a_2
                    i++
                }
                // Absent keys give a position of 0, the fixed duration default and a count of 0.
                val position=bundle.getLong(u1.b_2.b(2), 0L)
                val duration=bundle.getLong(u1.b_2.b(3), -9223372036854775807L)
                val count=bundle.getInt(u1.b_2.b(4))
                return u1.b_2(null, groups, position, duration, count)
            }
            4->{
                // Absent arrays become empty arrays rather than null, an absent count becomes -1,
                // and the stored Uri list is copied into an array.
                val time=bundle.getLong(u1.a_2.b(0))
                val count=bundle.getInt(u1.a_2.b(1), -1)
                val parcelableArrayList = bundle.getParcelableArrayList<Uri>(u1.a_2.b(2))
                val intArray = bundle.getIntArray(u1.a_2.b(3))
                val longArray = bundle.getLongArray(u1.a_2.b(4))
                val extraTime = bundle.getLong(u1.a_2.b(5))
                val flag = bundle.getBoolean(u1.a_2.b(6))

                val group=u1.a_2(time,
                    count,
                    intArray ?: IntArray(0),
                    parcelableArrayList?.toTypedArray() ?: arrayOf(),
                    longArray ?: LongArray(0),
                    extraTime,
                    flag)
                return group
            }
            // Each of the three ints falls back to -1 when its key is absent. The byte array has
            // no fallback and may be null.
            6->return u1.m_2(bundle.getInt(u1.m_2.a(0), -1),
                bundle.getInt(u1.m_2.a(1), -1),
                bundle.getInt(u1.m_2.a(2), -1),
                bundle.getByteArray(u1.m_2.a(3)))
            8->{
                // defaults supplies the fallback for every field read below that has one, so a
                // missing key keeps the default object's value instead of a zero or null.
                val defaults=androidx.media3.common.b_2.I
                val builder=u1.s_2()
                if(bundle != null) {

                    // The class loader is set before any Parcelable is read so that Metadata and
                    // DrmInitData can be found when the bundle unparcels its contents.
                    val classLoader = f1.h_2::class.java.classLoader
                    val sdkLevel = androidx.media3.common.util.Util.SDK_INT
                    bundle.classLoader = classLoader
                }
                builder.a=bundle.getString(
            androidx.media3.common.b_2.d(0)) ?: defaults.b
                builder.b=bundle.getString(
                    androidx.media3.common.b_2.d(1)) ?: defaults.c
                builder.c=bundle.getString(
                    androidx.media3.common.b_2.d(2)) ?: defaults.d
                builder.d=bundle.getInt(
                    androidx.media3.common.b_2.d(3), defaults.f)
                builder.e=bundle.getInt(
                    androidx.media3.common.b_2.d(4), defaults.g)
                builder.f=bundle.getInt(
                    androidx.media3.common.b_2.d(5), defaults.h_3)
                builder.g=bundle.getInt(
                    androidx.media3.common.b_2.d(6), defaults.i)
                builder.h=bundle.getString(
                    androidx.media3.common.b_2.d(7)) ?: defaults.k
                builder.i=bundle.getParcelable<Metadata>(
                    androidx.media3.common.b_2.d(8)) ?: defaults.l
                builder.j=bundle.getString(
                    androidx.media3.common.b_2.d(9)) ?: defaults.m
                builder.k=bundle.getString(
                    androidx.media3.common.b_2.d(10)) ?: defaults.n
                builder.l=bundle.getInt(
            androidx.media3.common.b_2.d(11), defaults.o)
                // Byte arrays sit under successive keys e(0), e(1) and so on, and reading stops at
                // the first missing key. If e(0), e(1) and e(3) are stored, the list holds two
                // arrays and the one under e(3) is never read.
                val list=ArrayList<ByteArray>()
                while (true) {
                    val byteArray = bundle.getByteArray(
                        androidx.media3.common.b_2.e(i)
                    ) ?: break
                    list.add(byteArray)
                    i++
                }
                builder.m=list
                // DrmInitData and the byte array under index 20 have no default, so an absent key
                // leaves them null.
                builder.n=bundle.getParcelable<DrmInitData>(
                    androidx.media3.common.b_2.d(13))
                builder.o=bundle.getLong(
            androidx.media3.common.b_2.d(14), defaults.r)
                builder.p=bundle.getInt(
            androidx.media3.common.b_2.d(15), defaults.s)
                builder.q=bundle.getInt(
            androidx.media3.common.b_2.d(16), defaults.t)
                builder.r=bundle.getFloat(
            androidx.media3.common.b_2.d(17), defaults.u)
                builder.s=bundle.getInt(
            androidx.media3.common.b_2.d(18), defaults.v)
                builder.t=bundle.getFloat(
            androidx.media3.common.b_2.d(19), defaults.w)
                builder.u=bundle.getByteArray(
            androidx.media3.common.b_2.d(20))
                builder.v=bundle.getInt(
            androidx.media3.common.b_2.d(21), defaults.y)
                // The nested bundle under index 22 is rebuilt through u1.m_2.h, and an absent
                // bundle leaves the field null. Index 12 is not read through d, because the
                // byte-array list above uses e.
                val nestedCreator = u1.m_2.h
                val nestedBundle: Bundle? = bundle.getBundle(androidx.media3.common.b_2.d(22))
                val nested: u1.k_2? = if (nestedBundle == null) null else nestedCreator.b(nestedBundle)
                builder.w = nested as u1.m_2?
                builder.x=bundle.getInt(
            androidx.media3.common.b_2.d(23), defaults.A)
                builder.y=bundle.getInt(
            androidx.media3.common.b_2.d(24), defaults.B)
                builder.z=bundle.getInt(
            androidx.media3.common.b_2.d(25), defaults.C)
                builder.A=bundle.getInt(
            androidx.media3.common.b_2.d(26), defaults.D)
                builder.B=bundle.getInt(
            androidx.media3.common.b_2.d(27), defaults.E)
                builder.C=bundle.getInt(
            androidx.media3.common.b_2.d(28), defaults.F)
                builder.D=bundle.getInt(
            androidx.media3.common.b_2.d(29), defaults.G)
                return androidx.media3.common.b_2(builder)
            }
            9->{
                // The stored type value must be 0 or checkArgument throws
                // IllegalArgumentException. The flag under key 1 then chooses between the
                // one-argument constructor, fed by key 2, and the no-argument one.
                Assertions.checkArgument(bundle.getInt(u1.t_2.a(0), -1) == 0)
                return if(bundle.getBoolean(u1.t_2.a(1), false))
                    u1.t_2(bundle.getBoolean(u1.t_2.a(2), false))
                else u1.t_2()
            }
            10->{
                // The id defaults to an empty string. Each missing nested bundle falls back to a
                // static default object, and each present one goes through its matching creator.
                // The constructor takes range before config and metadata, which is not the order
                // they are read.
                val id = bundle.getString(g0_2.b(0), "") as String
                val configBundle = bundle.getBundle(g0_2.b(1))
                val config = if(configBundle == null) b0_2.h else creator.b(configBundle) as b0_2
                val metadataBundle = bundle.getBundle(g0_2.b(2))
                val metadata = if(metadataBundle == null) i0_2.J else i0_2.K.b(metadataBundle) as i0_2
                val rangeBundle = bundle.getBundle(g0_2.b(3))
                val range = if(rangeBundle == null) u1.x.i else u1.w_2.h.b(rangeBundle) as u1.x
                return g0_2(id, range, null, config, metadata)
            }
            11->{
                val builder=u1.v_2()
                // An absent start gives 0, which passes the check. A stored negative start makes
                // checkArgument throw. The three flags default to false.
                val start=bundle.getLong(u1.w_2.a(0), 0L)
                Assertions.checkArgument(start >= 0L)
                builder.a=start
                // Long.MIN_VALUE is the default when the key is absent and passes the check below.
                // Any other end must be zero or more, so a stored end of -5 gives false to Assertions.checkArgument.
                val end=bundle.getLong(u1.w_2.a(1), Long.MIN_VALUE)
                val flag=end == Long.MIN_VALUE || end >= 0L
                Assertions.checkArgument(flag)
                builder.b=end
                builder.c=bundle.getBoolean(u1.w_2.a(2), false)
                builder.d=bundle.getBoolean(u1.w_2.a(3), false)
                builder.e=bundle.getBoolean(u1.w_2.a(4), false)
                return u1.x(builder)
            }
            // The three longs share one default when absent, and the two floats share the most
            // negative finite float as theirs.
            12->return b0_2(bundle.getLong(b0_2.a(0), -9223372036854775807L),
                bundle.getLong(b0_2.a(1), -9223372036854775807L),
                bundle.getLong(b0_2.a(2), -9223372036854775807L),
                bundle.getFloat(b0_2.a(3), -3.4028235E38f),
                bundle.getFloat(b0_2.a(4), -3.4028235E38f))
            13->{
                val builder=androidx.media3.common.c_2()
                builder.a=bundle.getCharSequence(i0_2.a(0))
                builder.b=bundle.getCharSequence(i0_2.a(1))
                builder.c=bundle.getCharSequence(i0_2.a(2))
                builder.d=bundle.getCharSequence(i0_2.a(3))
                builder.e=bundle.getCharSequence(i0_2.a(4))
                builder.f=bundle.getCharSequence(i0_2.a(5))
                builder.g=bundle.getCharSequence(i0_2.a(6))
                builder.h=bundle.getParcelable<Uri>(i0_2.a(7))
                // The byte array under key 10 is cloned before it is stored, so the rebuilt object
                // does not share that array with the bundle.
                val byteArray=bundle.getByteArray(i0_2.a(10))
                val integer: Int?
                if(bundle.containsKey(i0_2.a(29))) {
                    val int =  bundle.getInt(i0_2.a(29))
                    integer = int
                }else{
                    integer = null
                }
                builder.k=byteArray?.clone()
                builder.l=integer
                builder.m=bundle.getParcelable<Uri>(i0_2.a(11))
                builder.x=bundle.getCharSequence(i0_2.a(22))
                builder.y=bundle.getCharSequence(i0_2.a(23))
                builder.z=bundle.getCharSequence(i0_2.a(24))
                builder.C=bundle.getCharSequence(i0_2.a(27))
                builder.D=bundle.getCharSequence(i0_2.a(28))
                builder.E=bundle.getCharSequence(i0_2.a(30))
                builder.F=bundle.getBundle(i0_2.a(1000))
                val ratingCreator=v0_2.b
                // The ratings under keys 8 and 9 both go through v0_2.b. A key that is present but
                // holds no bundle leaves the builder field untouched.
                if(bundle.containsKey(i0_2.a(8))){
                    val ratingBundle: Bundle? = bundle.getBundle(i0_2.a(8))
                    if(ratingBundle != null) {
                        builder.i=ratingCreator.b(ratingBundle) as v0_2
                    }
                }
                if(bundle.containsKey(i0_2.a(9))){
                    val ratingBundle: Bundle? = bundle.getBundle(i0_2.a(9))
                    if(ratingBundle != null) {
                        builder.j=ratingCreator.b(ratingBundle) as v0_2
                    }
                }
                // Each of these numeric and boolean fields is set only when its key exists, so
                // absent keys keep whatever value the builder already holds.
                if(bundle.containsKey(i0_2.a(12))) {
                    builder.n=bundle.getInt(i0_2.a(12))
                }
                if(bundle.containsKey(i0_2.a(13))) {
                    builder.o=bundle.getInt(i0_2.a(13))
                }
                if(bundle.containsKey(i0_2.a(14))) {
                    builder.p=bundle.getInt(i0_2.a(14))
                }
                if(bundle.containsKey(i0_2.a(15))) {
                    builder.q=bundle.getBoolean(i0_2.a(15))
                }
                if(bundle.containsKey(i0_2.a(16))) {
                    builder.r=bundle.getInt(i0_2.a(16))
                }
                if(bundle.containsKey(i0_2.a(17))) {
                    builder.s=bundle.getInt(i0_2.a(17))
                }
                if(bundle.containsKey(i0_2.a(18))) {
                    builder.t=bundle.getInt(i0_2.a(18))
                }
                if(bundle.containsKey(i0_2.a(19))) {
                    builder.u=bundle.getInt(i0_2.a(19))
                }
                if(bundle.containsKey(i0_2.a(20))) {
                    builder.v=bundle.getInt(i0_2.a(20))
                }
                if(bundle.containsKey(i0_2.a(21))) {
                    builder.w=bundle.getInt(i0_2.a(21))
                }
                if(bundle.containsKey(i0_2.a(25))) {
                    builder.A=bundle.getInt(i0_2.a(25))
                }
                if(bundle.containsKey(i0_2.a(26))) {
                    builder.B=bundle.getInt(i0_2.a(26))
                }
                return i0_2(builder)
            }
            14->{
                // Keys here are 0.toString(36) and 1.toString(36), that is "0" and "1". A float of
                // -1.0 marks no value, so a stored 3.5 gives m0_2(3.5), while both an absent value
                // and a stored -1.0 give the no-argument form.
                Assertions.checkArgument(bundle.getInt(0.toString(36), -1) == 1 || i != 0)
                val value=bundle.getFloat(1.toString(36), -1.0f)
                return if(value == -1.0f) m0_2() else m0_2(value)
            }
            19->{
                // The type value stored under "0" picks the creator, and an absent value reads as
                // -1 and throws. The accepted values 0, 1, 2 and 3 are the same values that kinds
                // 9, 14, 20 and 21 check for.
                val ratingType=bundle.getInt(0.toString(36), -1)
                return when(ratingType) {
                    0->u1.t_2.f.b(bundle) as v0_2
                    1->m0_2.d.b(bundle) as v0_2
                    2->w0_2.f.b(bundle) as v0_2
                    3->x0_2.f.b(bundle) as v0_2
                    else->throw IllegalArgumentException("Unknown RatingType: " + ratingType)
                }
            }
            20->{
                Assertions.checkArgument(bundle.getInt(w0_2.a(0), -1) == 2 || i != 0)
                // The limit defaults to 5 when absent, and a value of -1.0 selects the constructor
                // that takes only the limit.
                val limit=bundle.getInt(w0_2.a(1), 5)
                val value=bundle.getFloat(w0_2.a(2), -1.0f)
                return if(value == -1.0f) w0_2(limit) else w0_2(limit, value)
            }
            21->{
                // This branch works like kind 9 but requires the stored type value to be 3.
                Assertions.checkArgument(bundle.getInt(x0_2.a(0), -1) == 3)
                return if(bundle.getBoolean(x0_2.a(1), false))
                    x0_2(bundle.getBoolean(x0_2.a(2), false)) else x0_2()
            }
            23->{
                // A missing state bundle falls back to u1.b_2.i. The result is built empty and
                // then filled through j, with null for its first two arguments.
                val index=bundle.getInt(z0_2.i(0), 0)
                val duration=bundle.getLong(z0_2.i(1), -9223372036854775807L)
                val position=bundle.getLong(z0_2.i(2), 0L)
                val flag = bundle.getBoolean(z0_2.i(3))
                val stateBundle = bundle.getBundle(z0_2.i(4))
                val state = if(stateBundle != null) u1.b_2.k.b(stateBundle) as u1.b_2 else u1.b_2.i
                val result=z0_2()
                result.j(null, null, index, duration, position, state, flag)
                return result
            }
            24->{
                // Unlike kind 10, an absent item or config here stays null instead of taking a
                // default object. The third flag is assigned to n after c runs, not passed through
                // c.
                val itemBundle = bundle.getBundle(a1_2.b(1))
                val item = if(itemBundle != null) g0_2.h.b(itemBundle) as g0_2 else null
                val firstTime=bundle.getLong(a1_2.b(2), -9223372036854775807L)
                val secondTime=bundle.getLong(a1_2.b(3), -9223372036854775807L)
                val thirdTime=bundle.getLong(a1_2.b(4), -9223372036854775807L)
                val firstFlag = bundle.getBoolean(a1_2.b(5), false)
                val secondFlag = bundle.getBoolean(a1_2.b(6), false)
                val configBundle = bundle.getBundle(a1_2.b(7))
                val config = if(configBundle != null) creator.b(configBundle) as b0_2 else null
                val thirdFlag = bundle.getBoolean(a1_2.b(8), false)
                val position=bundle.getLong(a1_2.b(9), 0L)
                val duration=bundle.getLong(a1_2.b(10), -9223372036854775807L)
                val firstIndex=bundle.getInt(a1_2.b(11), 0)
                val lastIndex=bundle.getInt(a1_2.b(12), 0)
                val offset=bundle.getLong(a1_2.b(13), 0L)
                val result=a1_2()
                result.c(a1_2.u, item, null, firstTime, secondTime, thirdTime, firstFlag, secondFlag, config, position, duration, firstIndex, lastIndex, offset)
                result.n=thirdFlag
                return result
            }
            25->{
                // Format bundles stored under "0" are converted by f1.h_2.h0 with the format
                // creator, and an absent list falls back to s1_2.g. The id under "1" defaults to
                // an empty string.
                val formatCreator = androidx.media3.common.b_2.J
                val bundles = bundle.getParcelableArrayList<Bundle>(0.toString(36))
                val emptyBase = p0_2.c
                val empty = s1_2.g
                val formats = if (bundles != null) f1.h_2.h0(formatCreator, bundles) else empty
                val id = bundle.getString(1.toString(36), "")
                return c1_2(id, formats.toArray(arrayOfNulls<androidx.media3.common.b_2>(0)))
            }
            26->{
                val emptyArray = d1_2.f
                val bundles = bundle.getParcelableArrayList<Bundle>(0.toString(36))
                val empty = s1_2.g
                // This branch follows the same pattern as kind 25, but each bundle becomes a c1_2
                // through creatorG.
                val groups = if (bundles != null) f1.h_2.h0(creatorG, bundles) else empty
                return d1_2(groups.toArray(arrayOfNulls<c1_2>(0)))
            }
            27->{
                // Each override is stored in the map builder, which starts with an initial size of
                // 4, under its own b field. entries.f bounds the loop, and an absent list leaves
                // the fallback s1_2.g.
                val overrideCreator = f1_2.d
                val emptyOverrides = g1_2.c
                val bundles = bundle.getParcelableArrayList<Bundle>(0.toString(36))
                val emptyBase = p0_2.c
                var entries = s1_2.g
                if (bundles != null) {
                    entries = f1.h_2.h0(overrideCreator, bundles)
                }
                val mapBuilder = r0_2(4)
                while (i < entries.f) {
                    val entry = entries.get(i) as f1_2
                    mapBuilder.b(entry.b, entry)
                    i++
                }
                return g1_2(mapBuilder.a())
            }
            28->{
                val groupBundle = bundle.getBundle(0.toString(36))
                // The group bundle under "0" is required, and the !! throws NullPointerException
                // when that key is absent. A missing int array gives the single-argument form, and
                // an empty one gives an empty list instead of wrapping a zero-length range.
                val group = creatorG.b(groupBundle!!) as c1_2
                val intArray = bundle.getIntArray(1.toString(36))
                return if (intArray == null) f1_2(group)
                else f1_2(group, if (intArray.isEmpty()) Collections.emptyList<Int>() else ea.a_2(intArray, 0, intArray.size))
            }
            else->{
                // All kinds not handled above build h1_2 straight from the bundle and wrap it in
                // i1_2.
                val defaults=i1_2.B
                val builder=h1_2(bundle)
                return i1_2(builder)
            }

        }

    }


    // The uri and headers are ignored, so every source gets the same extractor set as the
    // no-argument overload.
    override fun createExtractors(uri: Uri, map: Map<String, List<String>>): Array<Extractor>
    {
        return this.createExtractors()
    }

    // Each call creates a new Mp4Extractor, so separate callers never share extractor state.
    override fun createExtractors(): Array<Extractor> = arrayOf(Mp4Extractor())

    // Kinds 1 to 3 ignore the container and return the value behind an ExecutorsRegistrar field,
    // and kind 4 returns a fixed INSTANCE. Kind 15 and any number not listed reach the else
    // branch.
    override fun create(container: ComponentContainer): Any?{
        when (kind){
            0->return AbtRegistrar.a(container)
            1->return ExecutorsRegistrar.a.get()
            2->return ExecutorsRegistrar.c.get()
            3->return ExecutorsRegistrar.b.get()
            4->{
                return oa.m_2.INSTANCE
            }
            5->return TransportRegistrar.b(container)
            6->return TransportRegistrar.c(container)
            7->return TransportRegistrar.a(container)
            8->return FirebaseInstallationsRegistrar.a(container)
            9->{
                // The registrar is checked once without the lock and again inside it, so when two
                // threads both see null, only the first to enter creates tb.c_2(0) and the other
                // reuses the stored one.
                val set = container.setOf(tb.a_2::class.java)
                var registrar = tb.c_2.d
                if (registrar == null) {
                    synchronized(tb.c_2::class.java) {
                        registrar = tb.c_2.d
                        if (registrar == null) {
                            registrar = tb.c_2(0)
                            tb.c_2.d = registrar
                        }
                    }
                }
                // registrar is non-null at this point because every path that found null assigned
                // it.
                return tb.b_2(set, registrar!!)
            }
            10->return FirebaseSessionsRegistrar.d(container)
            11->return FirebaseSessionsRegistrar.a(container)
            12->return FirebaseSessionsRegistrar.e(container)
            13->return FirebaseSessionsRegistrar.b(container)
            14->return FirebaseSessionsRegistrar.c(container)
            else->return FirebaseSessionsRegistrar.f(container)
        }
    }

    override fun onActivityResult(o: Any?){
        when (kind) {
            7->{
                // The cast sits outside the try, so a result that is not a Map throws
                // ClassCastException out of the method. The try covers only the log call.
                val map = o as Map<*, *>
               try {
                   Log.d("LOCATION_TAG", "try launcher")
               }catch (e:Exception)
               {
                   Log.d("LOCATION_TAG", "launcher: ${e.message}")

               }
            }
            10->{
                // Kinds other than 7 cast the result to ActivityResult, and a different type
                // throws at that cast.
                val result = o as ActivityResult
            }
            else->{
                val result = o as ActivityResult
                val testStarted = UploadTestFragment.testStarted
            }
        }
    }

    // Both kinds always end by throwing.
    override fun invoke(o: Any?){
        // Kind 0 and every other kind run the same two steps, so the value of kind does not change
        // what happens.
        when (kind) {
            0->{
                android.support.v4.media.session.a_2.y(o)
                throw NullPointerException()
            }
            else->{
                android.support.v4.media.session.a_2.y(o)
                throw NullPointerException()
            }

        }
    }

    // Every kind forwards the invocation unchanged to SharedInstances.a.
    override fun invokeCallback(invocation: Invocation){
       SharedInstances.a(invocation)
    }

    // task.result is read only on success, because reading the result of a failed task throws.
    // Kind 0 also logs the exception and the success and completion flags, while other kinds log
    // only the result.
    override fun onComplete(task: Task<Void?>){
        when (kind) {
            0->{
                Log.i("MyRatingTag", "showInAppRating: result -> ${if (task.isSuccessful) task.result else null}")
                Log.i("MyRatingTag", "showInAppRating: exception -> ${task.exception}")
                Log.i("MyRatingTag", "showInAppRating: success -> ${task.isSuccessful}")
                Log.i("MyRatingTag", "showInAppRating: complete -> ${task.isComplete}")

            }
            else->{
                Log.i("MyRatingTag", "showInAppRating: result -> ${if (task.isSuccessful) task.result else null}")
            }
        }
    }

    // Kind 5 acts only when the static holder f1.h_2.O is set. It stops the indeterminate progress
    // bar and then calls onLoadingFinished, and a null holder leaves everything untouched. Kind 8
    // logs at error level, and all other kinds log the exception at info level.
    override fun onFailure(e: Exception){
        when (kind){
            5->{
                val holder = f1.h_2.O
                if (holder != null) {
                    val activity = holder.activity
                    activity.binding.progressBar.isIndeterminate = false
                    activity.onLoadingFinished()
                }
            }
            6->{
                Log.i("MyRatingTag", "showInAppRating: ", e)
            }
            8->{
                Log.e("Location", "Error fetching location: ${e.message}")
            }
            else->{
                Log.i("MyRatingTag", "showInAppRating: ", e)
            }
        }
    }

    // The kind chooses which static NativeAdHelper slot receives the ad. Kinds 1 and 2 clear their
    // own loading flag, and every other kind stores the primary ad and sets isPrimaryReady to
    // false.
    override fun onNativeAdLoaded(ad : NativeAd){
        when(kind){
            1->{
                NativeAdHelper.innerNativeAd = ad
                NativeAdHelper.innerLoading = false
            }
            2->{
                NativeAdHelper.secondaryNativeAd = ad
                NativeAdHelper.secondaryLoading = false
            }
            else->{
                NativeAdHelper.primaryNativeAd = ad
                NativeAdHelper.isPrimaryReady = false
            }
        }
    }

    // The token is passed to InMemoryTokenStorage.a whatever the kind.
    override fun onReady(token: String){
        InMemoryTokenStorage.a(token)
    }

    // The result is cast to AppSetIdInfo before forwarding, so a result of any other type throws
    // ClassCastException.
    override fun onSuccess(o: Any?){
        com.inmobi.media.x0_2.a(o as AppSetIdInfo)
    }

    // The reward item's type is logged together with a fixed message. The rewarded ad read from
    // RewardedAdManager is not passed anywhere.
    override fun onUserEarnedReward(item : RewardItem){
        val ad = RewardedAdManager.rewardedAd
        Log.i("RewardedTAG", "The user earned the reward. " + item.type)
        Log.d("REWARD_ISSUES", "showRewardedInterstitial: here is reward")

    }

    // Both extra parameters are ignored, and this overload always gives kind 1. A call such as
    // MultiTypeCallback(owner, 3, 10L) matches it because the Int comes before the Long.
    constructor(owner: CallbackOwner, count: Int, size: Long):this(1)

    // The stream is handed to o_2.a, and whatever that returns is used as the ObjectInputStream.
    override fun provideObjectInputStream(stream: InputStream): ObjectInputStream{
        return com.vungle.ads.internal.util.o_2.a(stream)
    }

    // This overload has the Long before the Int and always gives kind 0. The owner and both
    // numbers are not stored.
    constructor(owner: CallbackOwner, size: Long, count: Int):this(0)

    override fun a(e: Exception){

    }

}
