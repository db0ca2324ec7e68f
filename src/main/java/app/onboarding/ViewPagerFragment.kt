/*
 * Builds the onboarding pager. It inflates the layout through data binding and gives its viewPager
 * an adapter that creates each page's fragment from a list of constructors.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.OnBoardingBaseBinding
import com.obviro.statuses.R

/**
 * The onboarding destination of the navigation graph: pages the five screen fragments in its
 * onBoardingViewPager.
 */
class ViewPagerFragment : Fragment() {

    lateinit var binding: OnBoardingBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the host attaches the view that onCreateView returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_pager, container, false)
        val screens = listOf(
            ::FirstScreenFragment, ::SecondScreenFragment, ::ThirdScreenFragment,
            ::FourthScreenFragment, ::FifthScreenFragment
        )
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = screens.size

            // Each call invokes a constructor, so every request makes a new fragment. For example,
            // position 2 gives a ThirdScreenFragment.
            override fun createFragment(position: Int): Fragment = screens[position]()
        }
        return binding.root
    }
}
