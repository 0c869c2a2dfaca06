/*
 * Message type codes held as two-digit strings, plus a source-retained MessageType annotation.
 */
package com.torlerio.ehuitongpos.mvp.model.constant

@Retention(AnnotationRetention.SOURCE)
annotation class MessageType

const val MSG_IMPORTANT = "05"
const val MSG_SYS = "04"
const val MSG_ACTIVITY = "06"
const val MSG_OTHER = "07"
const val MSG_CENTER = "08"
