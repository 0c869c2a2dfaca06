/*
 * Holds a date range as strings, either end of which may be null.
 */
package com.torlerio.ehuitongpos.mvp.model.entity

data class SelectedDate(val startDate: String?, val endDate: String?)
