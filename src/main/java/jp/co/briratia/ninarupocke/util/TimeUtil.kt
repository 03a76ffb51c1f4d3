/*
 * Top-level date helpers that turn a yyyy-MM-dd string into article date text, format the current
 * time, and measure the gap between two dates. The gap helpers return null when the start date is
 * null. Otherwise they move both dates to the start of their day with Joda-Time, so the time of
 * day never changes a count.
 */
package jp.co.briratia.ninarupocke.util

import android.text.format.DateFormat
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Months
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.Years
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** yyyy-MM-dd 形式の日付テキストを yyyy.MM.dd 形式に変換する */
fun String.toArticleFormat(): String {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val calendar = Calendar.getInstance()
    // parse reads a date from the start of the text and throws ParseException when none is found.
    calendar.time = format.parse(this)
    // Android's DateFormat.format applies the ARTICLE_DATE_FORMAT pattern from AppConst to the
    // parsed calendar.
    return DateFormat.format(AppConst.ARTICLE_DATE_FORMAT, calendar).toString()
}

/** テキストフォーマットを渡すと現在日時のテキストを返す */
fun getFormattedTodayText(format: String): String {
    val today = Date()
    return SimpleDateFormat(format, Locale.getDefault()).format(today)
}

/** 年数差を返す */
fun getDiffYears(startDate: Date?, endDate: Date): Int? {
    startDate ?: return null
    val mStartDate = DateTime(startDate).withTimeAtStartOfDay()
    val mEndDate = DateTime(endDate).withTimeAtStartOfDay()
    // Only complete years count, and the result is negative when endDate is before startDate:
    // 2020-03-15 to 2021-03-14 gives 0, and to 2021-03-15 gives 1.
    val years = Years.yearsBetween(mStartDate, mEndDate)
    return years.years
}

/** 月数差を返す */
fun getDiffMonths(startDate: Date?, endDate: Date): Int? {
    startDate ?: return null
    val mStartDate = DateTime(startDate).withTimeAtStartOfDay()
    val mEndDate = DateTime(endDate).withTimeAtStartOfDay()
    // Only complete months count: 2024-01-15 to 2024-03-14 gives 1.
    val months = Months.monthsBetween(mStartDate, mEndDate)
    return months.months
}

/** 日数差を返す */
fun getDiffDays(startDate: Date?, endDate: Date): Int? {
    startDate ?: return null
    val mStartDate = DateTime(startDate).withTimeAtStartOfDay()
    val mEndDate = DateTime(endDate).withTimeAtStartOfDay()
    val days = Days.daysBetween(mStartDate, mEndDate)
    return days.days
}

/**
 * 年月日差を返す
 * @return [年：Int, 月：Int, 日：Int]
 */
fun getYmdOld(startDate: Date?, endDate: Date): Map<Int, Int>? {
    startDate ?: return null
    val result = mutableMapOf<Int, Int>()
    val mStartDate = DateTime(startDate).withTimeAtStartOfDay()
    val mEndDate = DateTime(endDate).withTimeAtStartOfDay()
    // The period is split into years, then months, then days: 2020-01-10 to 2021-03-05 gives 1
    // year, 1 month and 23 days.
    val period = Period(mStartDate, mEndDate, PeriodType.yearMonthDay())

    // Calendar field constants serve only as map keys here.
    result[Calendar.YEAR] = period.years
    result[Calendar.MONTH] = period.months
    result[Calendar.DAY_OF_MONTH] = period.days
    return result
}
