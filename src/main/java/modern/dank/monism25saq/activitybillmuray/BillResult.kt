/*
 * Names the two outcomes the billing client passes to its callback.
 */
package modern.dank.monism25saq.activitybillmuray

enum class BillResult {
    SUBSCRIPTION_UPDATE_TEXT,
    SUBSCRIPTION_COMPLETE
}
