/*
 * Shows the second onboarding page, inflated from its own layout with data binding. Clicking its
 * title moves the activity's onboarding ViewPager2 to zero-based index 2.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.databinding.SlideTwoBaseBinding
import com.obviro.statuses.R

class SecondScreenFragment : Fragment() {

    lateinit var binding: SlideTwoBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The root is not attached here, because the returned view is added by the fragment
        // manager; binding can be read only after this assignment.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_second_screen, container, false)

        // set on click listener to title
        val pager = activity?.findViewById<ViewPager2>(R.id.onBoardingViewPager)
        binding.title.setOnClickListener(SecondScreenClickListener(pager))

        return binding.root
    }

    /**
     * The pager may be null, and in that case the safe call turns every click into a no-op.
     */
    class SecondScreenClickListener(private val pager: ViewPager2?): View.OnClickListener{
        override fun onClick(v: View?) {
            pager?.currentItem = 2
        }
    }


}
