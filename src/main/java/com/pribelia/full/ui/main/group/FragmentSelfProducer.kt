/*
 * Producer that returns the given fragment itself, usable where an owner lambda is expected.
 */
package com.pribelia.full.ui.main.group

import androidx.fragment.app.Fragment

class FragmentSelfProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
