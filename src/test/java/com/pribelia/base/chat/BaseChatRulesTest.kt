/*
 * Robolectric tests that fix the exact outputs of the chat base module's utilities and event buses
 * for chosen inputs. setUp runs before each test. It initialises the utility library with the test
 * application, which the string lookups need. It also sets the default time zone to UTC, so every
 * formatted clock time below is read in UTC.
 */
package com.pribelia.base.chat

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.adapter.RecyclerViewPaginator
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.base.SingleLiveEvent
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.json.JsonSerializerImpl
import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.base.chat.util.IsoDateJsonAdapter
import com.pribelia.base.chat.util.TimeUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class BaseChatRulesTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @Test
    fun readsStringsThroughTheGeneratedR() {
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.error_time_out),
            StringUtils.getString(R.string.error_time_out)
        )
        // Also pins the English text, so a changed string resource fails here.
        assertEquals("The request timed out. Please try again.", StringUtils.getString(R.string.error_time_out))
    }

    @Test
    fun guessesTheTimeUnitFromTheDigitCount() {
        // A ten-digit value is read as seconds and multiplied by 1000, and a thirteen-digit value
        // is kept as milliseconds. A nineteen-digit value is read as nanoseconds and divided by
        // 1,000,000: 1_700_000_000_123_456_789 / 10^6 = 1_700_000_000_123.
        assertEquals(1_700_000_000_000L, DateTimeUtils.getMillisFromNano(1_700_000_000L))
        assertEquals(1_700_000_000_123L, DateTimeUtils.getMillisFromNano(1_700_000_000_123L))
        assertEquals(1_700_000_000_123L, DateTimeUtils.getMillisFromNano(1_700_000_000_123_456_789L))
        // Zero gives null rather than a calendar at the epoch.
        assertNull(DateTimeUtils.parseCalenderFromString(0))
        // 2023-11-14 22:13 UTC was a Tuesday; the app language is English here.
        assertEquals(
            "Tuesday, 14/11/2023 22:13",
            DateTimeUtils.ParseDateTimeToString.parse(1_700_000_000L, DateTimeUtils.FULL_DATE_TIME_FORMAT_PATTERN)
        )
        // The seconds input goes through the same unit guess and comes out as hour and minute
        // only.
        assertEquals("22:13", DateTimeUtils.ParseDateTimeToString.parseJustTime(1_700_000_000L))
    }

    @Test
    fun formatsDatesOfThisYearWithoutTheYear() {
        // The date is built from the current year, so the test holds in any year. A date in the
        // current year drops the year from the pattern, while 2001 keeps it.
        val thisYear = GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR), Calendar.MARCH, 5).timeInMillis
        assertEquals("05/03", TimeUtils.toDate(thisYear, "dd/MM/yyyy"))
        assertEquals("05/03/2001", TimeUtils.toDate(GregorianCalendar(2001, Calendar.MARCH, 5).timeInMillis, "dd/MM/yyyy"))
        val now = System.currentTimeMillis() / 1000
        // 90061 seconds is 86400 + 3600 + 60 + 1, so the result holds one of each of the four
        // units; a time in the future gives all zeros.
        assertEquals(arrayListOf(1, 1, 1, 1), TimeUtils.distanceTime(now - 90061))
        assertEquals(arrayListOf(0, 0, 0, 0), TimeUtils.distanceTime(now + 60))
    }

    @Test
    fun escapesSpecialCharacters() {
        // Null passes through. Otherwise the text is trimmed, and each backslash and double quote
        // gains a backslash.
        assertNull(StringUtils.handleSpecialChar(null))
        assertEquals("", StringUtils.handleSpecialChar("  \n "))
        assertEquals("a\\\\b \\\"q\\\"", StringUtils.handleSpecialChar(" a\\b \"q\" "))
        // With toEscape, newline and carriage return become backslash sequences. Adding trimOnly
        // leaves only the trimming, so quotes and newlines stay as they are.
        assertEquals("l1\\nl2\\r", StringUtils.handleSpecialChar("l1\nl2\r", toEscape = true))
        assertEquals("l1\nl2 \"q\"", StringUtils.handleSpecialChar(" l1\nl2 \"q\" ", toEscape = true, trimOnly = true))
    }

    @Test
    fun readsAndWritesDatesInTheAdaptersFormats() {
        val adapter = IsoDateJsonAdapter()
        val parsed = adapter.fromJson("\"Tuesday, 14/11/2023 22:13\"")
        assertEquals(GregorianCalendar(2023, Calendar.NOVEMBER, 14, 22, 13).time, parsed)
        // A plain ISO date gives null rather than an exception.
        assertNull(adapter.fromJson("\"2023-11-14\""))
        val out = Buffer()
        adapter.toJson(com.squareup.moshi.JsonWriter.of(out), Date(parsed!!.time))
        // Writing uses a different pattern from reading: year first, with seconds.
        assertEquals("\"2023-11-14 22:13:00\"", out.readUtf8())
    }

    data class Item(val id: Int, val name: String?)

    @Test
    fun serializesObjectsAndListsAndGivesNullForBadInput() {
        val json = JsonSerializerImpl(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
        val items = listOf(Item(1, "a"), Item(2, null))
        /**
         * Both a list and a single object survive a round trip, including a null field. Bad JSON,
         * blank text and a null object all give null instead of throwing.
         */
        assertEquals(items, json.asList(json.asJson(items, Item::class.java), Item::class.java))
        assertEquals(Item(3, "c"), json.asObject(json.asJson(Item(3, "c"), Item::class.java), Item::class.java))
        assertNull(json.asObject("{not json", Item::class.java))
        assertNull(json.asObject(" ", Item::class.java))
        assertNull(json.asJson(null as Item?, Item::class.java))
    }

    @Test
    fun eventBusesBufferEventsAndDeliverEachOnce() = runBlocking {
        val live = SingleLiveEvent<Int>()
        live.postEvent(1)
        live.postEvent(2)
        // Both events, posted before anyone collected, are still delivered in order, and taking
        // them leaves no current value.
        assertEquals(listOf(1, 2), live.events.take(2).toList())
        assertNull(live.value())
        val bus = SingleShotEventBus<String>()
        bus.postEvent("a")
        // Each event of the single-shot bus reaches one collection only: after "a" is taken, a new
        // collection sees just "b".
        assertEquals(listOf("a"), bus.events.take(1).toList())
        bus.postEvent("b")
        assertEquals(listOf("b"), bus.events.take(1).toList())
    }

    @Test
    fun pagesFromTheTopWhenScrollingStops() {
        val context = RuntimeEnvironment.getApplication()
        // Builds a list of count blank rows, sends an idle and then a dragging scroll state, and
        // returns the page numbers the paginator asked to load. The one-argument calls below still
        // resolve to the standard listOf.
        fun listOf(count: Int, loading: Boolean): List<Int> {
            val loaded = mutableListOf<Int>()
            val recyclerView = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                        object : RecyclerView.ViewHolder(View(parent.context)) {}
                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                    override fun getItemCount() = count
                }
            }
            val paginator = RecyclerViewPaginator(recyclerView, { loading }, loadMore = { loaded += it })
            paginator.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
            paginator.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_DRAGGING)
            return loaded
        }
        // The requested page follows from the row count: 120 rows ask for page 2 and 100 rows for
        // page 1. An empty list, or a load already in progress, asks for nothing.
        assertEquals(listOf(2), listOf(120, false))
        assertEquals(listOf(1), listOf(100, false))
        assertEquals(emptyList<Int>(), listOf(0, false))
        assertEquals(emptyList<Int>(), listOf(120, true))
    }
}
