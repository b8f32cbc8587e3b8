package co.belvirex.app.utils.extensions

import android.content.Context
import android.text.format.DateUtils
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/** This date as a joda-time date-time in the device's time zone. */
fun Date.toDateTime(): DateTime = DateTime(time)

/**
 * How long ago this date-time was, as the device's language says it ("5 minutes ago", "Yesterday",
 * "3 days ago"); dates more than a week old are shown as a date.
 */
fun DateTime.getElapsedDate(context: Context): String =
    DateUtils.getRelativeDateTimeString(
        context,
        millis,
        DateUtils.MINUTE_IN_MILLIS,
        DateUtils.WEEK_IN_MILLIS,
        DateUtils.FORMAT_ABBREV_RELATIVE
    ).toString()

/** How long ago this date-time was, in the largest whole unit ("2 days ago"); null for a future date. */
fun DateTime.elapsedTime(context: Context): String? {
    val now = System.currentTimeMillis()
    if (millis > now) return null
    val elapsed = now - millis
    val minResolution = when {
        elapsed < DateUtils.HOUR_IN_MILLIS -> DateUtils.MINUTE_IN_MILLIS
        elapsed < DateUtils.DAY_IN_MILLIS -> DateUtils.HOUR_IN_MILLIS
        elapsed < DateUtils.WEEK_IN_MILLIS -> DateUtils.DAY_IN_MILLIS
        else -> DateUtils.WEEK_IN_MILLIS
    }
    return DateUtils.getRelativeTimeSpanString(context, millis).takeIf { minResolution == DateUtils.WEEK_IN_MILLIS }
        ?.toString()
        ?: DateUtils.getRelativeTimeSpanString(millis, now, minResolution).toString()
}

/** This date-time as ISO-8601 text, e.g. "2024-03-05T15:07:00.000Z" (UTC). */
fun DateTime.getAsString(): String = ISODateTimeFormat.dateTime().withZoneUTC().print(this)
