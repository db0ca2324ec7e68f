/*
 * Shows the last onboarding page, whose title click leaves the pager and navigates to the home
 * destination through the controller of the enclosing NavHostFragment.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FifthScreenBinding
import com.obviro.statuses.R

class FifthScreenFragment : Fragment() {

    lateinit var binding: FifthScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment machinery adds the returned root itself;
        // binding stays uninitialized until this line runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fifth_screen, container, false)


        // move from fifth screen to HomeFragment
        binding.title.setOnClickListener {
            val navController =  NavHostFragment.findNavController(this)
            // navigate throws if the current destination has no action with this id.
            navController.navigate(R.id.action_viewPagerFragment_to_homeFragment)
        }

        return binding.root
    }


}
