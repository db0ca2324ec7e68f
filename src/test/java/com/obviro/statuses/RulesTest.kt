/*
 * Groups checks of smaller pieces under JUnit's Enclosed runner, so each nested class runs as its
 * own test class with its own runner. AppSharedPreference, Variables and MainThreadHandler run
 * under Robolectric, since they need a context, the network flag or real loopers. The collection,
 * coroutine and supplier checks run under plain JUnit. Each Robolectric class that uses shared
 * state calls TestSupport.reset first, so nothing carries over from other tests.
 */
package com.obviro.statuses

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import app.mainthread.MainThreadHandler
import b.a.a.a.v0.b.i0
import b.s.i.RestrictedSuspendFunctionCoroutine
import b.s.i.SuspendFunctionCoroutine
import b.s.j.a.RestrictedContinuationImpl
import b.v.c.EMPTY
import b.v.c.toArray
import com.obviro.statuses.common.AppSharedPreference
import com.obviro.statuses.common.Variables
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.experimental.runners.Enclosed
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CapturedValueSupplier
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Preferences, the internet probe, and the library pieces the app carries. */
@RunWith(Enclosed::class)
class RulesTest {
    @RunWith(RobolectricTestRunner::class)
    class AppSharedPreferenceTest {
        @Before
        fun setUp() = TestSupport.reset()

        @Test
        fun keepsPointsUpTimeAndAppInTheSharedPreferenceFile() {
            val store = AppSharedPreference(TestSupport.context)
            // Points start at 0 and reducePoints goes below zero: one call gives -1, written under
            // VideoPoints.
            assertEquals(0, store.checkPoints())
            store.reducePoints()
            assertEquals(-1, TestSupport.prefs().getInt("VideoPoints", 0))
            assertEquals(-1, store.checkPoints())

            // setUpTime adds rather than replaces, so 1000 then 500 leaves 1500 under UpTime.
            store.setUpTime(1000)
            store.setUpTime(500)
            assertEquals(1500L, TestSupport.prefs().getLong("UpTime", 0))
            assertEquals(1500L, store.checkUpTime())
            store.resetUpTime()
            assertEquals(0L, store.checkUpTime())

            store.setApp("WhatsApp")
            assertEquals("WhatsApp", TestSupport.prefs().getString("App", null))
        }

        @Test
        fun withoutAContextEveryCallIsANoOpOrNull() {
            // With a null context the writes do nothing, and the reads return null instead of 0.
            val store = AppSharedPreference(null)
            store.reducePoints()
            store.setUpTime(500)
            store.resetUpTime()
            store.setApp("WhatsApp")
            assertNull(store.checkPoints())
            assertNull(store.checkUpTime())
        }
    }

    @RunWith(RobolectricTestRunner::class)
    class VariablesTest {
        @Before
        fun setUp() = TestSupport.reset()

        @Test
        fun hasInternetWhenTheNetworkIsFlaggedAndTheProbeAnswers200() {
            // Both conditions are needed: the network flag and a probe answer of exactly 200.
            Variables.isNetworkConnected = true
            TestSupport.probeCode = 200
            assertTrue(Variables.hasInternetConnected())
        }

        @Test
        fun noInternetWithoutANetworkEvenIfTheProbeWouldAnswer() {
            // The flag is left off by reset, so the probe alone never counts.
            TestSupport.probeCode = 200
            assertFalse(Variables.hasInternetConnected())
        }

        @Test
        fun noInternetOnAnotherCodeOrNoAnswer() {
            Variables.isNetworkConnected = true
            TestSupport.probeCode = 503
            assertFalse(Variables.hasInternetConnected())
            // A code of 0, meaning no answer, fails as well.
            TestSupport.probeCode = 0
            assertFalse(Variables.hasInternetConnected())
        }
    }

    class CollectionToArrayTest {
        /** A collection whose size() says [reported] while its iterator yields [items]. */
        private fun lying(reported: Int, vararg items: Any?) = object : AbstractCollection<Any?>() {
            override val size = reported
            override fun iterator() = items.iterator()
        }

        @Test
        fun toArrayCopiesTheElementsAndSharesOneEmptyResult() {
            assertArrayEquals(arrayOf<Any?>("x", "y", "z"), toArray(listOf("x", "y", "z")))
            // Every empty result is the one shared EMPTY array, even when size() claims 3.
            assertSame(EMPTY, toArray(emptyList<Any>()))
            assertSame(EMPTY, toArray(lying(3)))
        }

        @Test
        fun toArrayFollowsTheIteratorWhenTheSizeIsWrong() {
            val many = (1..12).toList().toTypedArray<Any?>()
            // With size 1 but 12 items, the result grows to hold all 12. With size 5 but 2 items,
            // it is cut to 2.
            assertArrayEquals(many, toArray(lying(1, *many)))
            assertArrayEquals(arrayOf<Any?>("x", "y"), toArray(lying(5, "x", "y")))
        }

        @Test
        fun toArrayFillsTheCallersArrayAndEndsItWithNull() {
            // A caller's array with room is filled in place and returned. The slot after the last
            // element is nulled and later slots keep their values, so 4 slots and 2 items give 1,
            // 2, null, o.
            val own = arrayOf<Any?>("o", "o", "o", "o")
            assertSame(own, toArray(listOf(1, 2), own))
            assertArrayEquals(arrayOf<Any?>(1, 2, null, "o"), own)
            assertSame(own, toArray(emptyList<Any>(), own))
            // For an empty collection only slot 0 is nulled.
            assertNull(own[0])
        }

        @Suppress("UNCHECKED_CAST")
        @Test
        fun toArrayMakesANewArrayOfTheCallersTypeWhenTooSmall() {
            // A String[] passed as Array<Any?>. When it is too small, the result is a new array of
            // the same component type.
            val small = arrayOfNulls<String>(1) as Array<Any?>
            val grown = toArray(lying(1, "a", "b", "c", "d", "e"), small)
            assertArrayEquals(arrayOf<Any?>("a", "b", "c", "d", "e"), grown)
            assertSame(Array<String>::class.java, grown.javaClass)

            // Even when size() overstates, 3 against 1 item, the new array is trimmed to the items
            // found and keeps the String[] type.
            val trimmed = toArray(lying(3, "a"), arrayOfNulls<String>(0) as Array<Any?>)
            assertArrayEquals(arrayOf<Any?>("a"), trimmed)
            assertSame(Array<String>::class.java, trimmed.javaClass)
        }
    }

    class ContinuationsTest {
        /**
         * Everything the completion continuation receives, in order.
         */
        private val outcomes = mutableListOf<Result<Any?>>()
        private val done = object : Continuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) { outcomes += result }
        }
        private val calls = mutableListOf<Pair<Any?, Any?>>()
        /**
         * Records the receiver and continuation it is called with, and reports suspension so the
         * machine does not complete on its first resume.
         */
        private val fn: (Any?, Continuation<Any?>) -> Any? = { receiver, cont -> calls += receiver to cont; COROUTINE_SUSPENDED }

        /**
         * Both coroutine kinds go through the same steps. Each wraps fn with the receiver
         * "receiver" and completes into done.
         */
        private fun machines(): List<RestrictedContinuationImpl> = listOf(
            RestrictedSuspendFunctionCoroutine(done, done, fn, "receiver"),
            SuspendFunctionCoroutine(done, EmptyCoroutineContext, done, EmptyCoroutineContext, fn, "receiver"),
        )

        @Test
        fun firstResumeRunsTheFunctionSecondReturnsTheValueThirdRefuses() {
            for (machine in machines()) {
                calls.clear(); outcomes.clear()
                // The first successful resume calls fn with the receiver and the machine itself as
                // continuation. Since fn suspends, done receives nothing yet.
                machine.resumeWith(Result.success(Unit))
                assertEquals(listOf<Pair<Any?, Any?>>("receiver" to machine), calls)
                assertEquals(emptyList<Any>(), outcomes)
                // The next resume is taken as fn's result and passed on to done.
                machine.resumeWith(Result.success("value"))
                assertEquals(listOf(Result.success<Any?>("value")), outcomes)
                // Once completed, invokeSuspend rejects any further call.
                val e = assertThrows(IllegalStateException::class.java) { machine.invokeSuspend("again") }
                assertEquals("This coroutine had already completed", e.message)
            }
        }

        @Test
        fun aFailedResumeIsThrownInsteadOfRunningTheFunction() {
            val boom = RuntimeException("boom")
            for (machine in machines()) {
                calls.clear(); outcomes.clear()
                // A failure on the first resume goes straight to done, and fn is never called.
                machine.resumeWith(Result.failure(boom))
                assertEquals(emptyList<Any>(), calls)
                assertSame(boom, outcomes.single().exceptionOrNull())
            }
        }
    }

    class CapturedValueSupplierTest {
        private val value = object : i0 {}

        @Test
        fun variantsZeroAndOneReturnTheCapturedValue() {
            // Variants 0 and 1 both return the captured object itself.
            assertSame(value, CapturedValueSupplier(0, value).invoke())
            assertSame(value, CapturedValueSupplier(1, value).invoke())
        }

        @Test
        fun anotherVariantThrows() {
            // Any other variant, here 2, ends in a NullPointerException.
            assertThrows(NullPointerException::class.java) { CapturedValueSupplier(2, value).invoke() }
        }
    }

    @RunWith(RobolectricTestRunner::class)
    class MainThreadHandlerTest {
        /** Sends one message through [handler]: whether it was queued async, and the looper it ran on. */
        private fun send(handler: Handler): Pair<Boolean, Looper?> {
            var ranOn: Looper? = null
            val looper = handler.looper
            // Pausing the looper keeps the message queued, so its async flag can be read before it
            // runs. Idling then runs it and records the looper it ran on.
            shadowOf(looper).pause()
            val message = Message.obtain(handler) { ranOn = Looper.myLooper() }
            handler.sendMessage(message)
            val async = message.isAsynchronous
            shadowOf(looper).idle()
            return async to ranOn
        }

        private fun withLooper(test: (Looper) -> Unit) {
            // A separate HandlerThread looper shows the handler uses the looper given, not the
            // main one. quit in finally ends the thread even when an assertion fails.
            val thread = HandlerThread("worker").apply { start() }
            try { test(thread.looper) } finally { thread.quit() }
        }

        @Test
        fun asyncHandlerRunsAsyncMessagesOnTheGivenLooper() = withLooper { looper ->
            val handler = MainThreadHandler.createHandler(looper, true)
            assertSame(looper, handler.looper)
            // With true, the message sent is marked asynchronous and runs on the given looper.
            assertEquals(true to looper, send(handler))
        }

        @Test
        fun plainHandlerWhenNotAsync() = withLooper { looper ->
            val handler = MainThreadHandler.createHandler(looper, false)
            assertSame(looper, handler.looper)
            // With false, the message stays synchronous but still runs on the given looper.
            assertEquals(false to looper, send(handler))
        }
    }
}
