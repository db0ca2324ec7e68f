/*
 * Shows the first onboarding page; clicking its title moves the activity's onboarding ViewPager2
 * to zero-based index 1.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.databinding.FirstScreenBinding
import com.obviro.statuses.R

class FirstScreenFragment : Fragment() {

    lateinit var binding: FirstScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_first_screen, container, false)

        // Null when the fragment has no activity or no view carries this id, and the listener then
        // ignores clicks.
        val pager = activity?.findViewById<ViewPager2>(R.id.onBoardingViewPager)
        binding.title.setOnClickListener(FirstScreenClickListener(pager))


        return binding.root
    }

    /**
     * Keeps the pager found during onCreateView rather than looking it up again on each click.
     */
    class FirstScreenClickListener(private val pager: ViewPager2?): View.OnClickListener {
        override fun onClick(v: View?) {

            pager?.currentItem = 1
        }
    }
}
