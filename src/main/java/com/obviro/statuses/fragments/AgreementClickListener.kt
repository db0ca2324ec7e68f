/*
 * Sends clicks from the agreement screen's two buttons to one handler, which picks its action by
 * the index given at construction. The fragment must be an AgreementFragment whose navController
 * is already set.
 */
package com.obviro.statuses.fragments

import android.view.View
import com.obviro.statuses.R

// Index 0 accepts the terms and moves on, index 1 declines and closes the app
class AgreementClickListener constructor(@JvmField val buttonIndex: Int, @JvmField val fragment: Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (buttonIndex) {
            0 -> {
                (fragment as AgreementFragment).navController!!.navigate(R.id.action_agreementFragment_to_viewPagerFragment)
            }
            1 -> {
                (fragment as AgreementFragment).requireActivity().finishAffinity()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
