/*
 * Shows the third onboarding page; clicking its title moves the activity's onboarding ViewPager2
 * to zero-based index 3.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.databinding.SlideThreeBaseBinding
import com.obviro.statuses.R

class ThirdScreenFragment : Fragment() {

    lateinit var binding: SlideThreeBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_third_screen, container, false)

        // The pager is found through the host activity, so this works only while the fragment is
        // attached; otherwise it is null.
        val pager = activity?.findViewById<ViewPager2>(R.id.onBoardingViewPager)
        binding.title.setOnClickListener(ThirdScreenClickListener(pager))


        return binding.root
    }

    class ThirdScreenClickListener(private val pager: ViewPager2?): View.OnClickListener{
        override fun onClick(v: View?) {
            // If the pager is already on item 3, setting the same index again leaves it in place.
            pager?.currentItem = 3
        }
    }


}
