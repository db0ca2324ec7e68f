/*
 * Shows the fourth onboarding page; clicking its title moves the activity's onboarding ViewPager2
 * to zero-based index 4.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.databinding.FourthScreenBinding
import com.obviro.statuses.R

class FourthScreenFragment : Fragment() {

    lateinit var binding: FourthScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fourth_screen, container, false)

        // The lookup runs once per view creation; a null result, with no activity or no matching
        // view, makes clicks do nothing.
        val pager = activity?.findViewById<ViewPager2>(R.id.onBoardingViewPager)
        binding.title.setOnClickListener(FourthScreenClickListener(pager))


        return binding.root
    }

    class FourthScreenClickListener(private val pager: ViewPager2?): View.OnClickListener{
        override fun onClick(v: View?) {
            // ViewPager2 clamps the index to the adapter's range and animates the move, so with
            // fewer than five items this lands on the last one.
            pager?.currentItem = 4
        }
    }

}
