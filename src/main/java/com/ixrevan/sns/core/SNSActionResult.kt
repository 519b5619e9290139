/*
 * What the host app answers when the verification flow reports an action's result.
 */
package com.ixrevan.sns.core

enum class SNSActionResult {
    Continue
}
