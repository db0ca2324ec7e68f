/*
 * Shows a splash layout, then two seconds after the view is created navigates to the agreement
 * screen when the FirstTimeLogin preference is true or unset, and to the home screen otherwise.
 */
package com.obviro.statuses.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.obviro.statuses.R
import com.obviro.statuses.common.AppSharedPreference

class SplashScreenFragment : Fragment() {

    var navController: NavController? = null
    lateinit var appSharedPreference: AppSharedPreference
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.fragment_splash_screen, container, false)


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looked up from the view here, since the controller can only be found once the view is in
        // the navigation host.
        navController = Navigation.findNavController(view)


        appSharedPreference = AppSharedPreference(requireContext())

        // The true default means a preference store with no FirstTimeLogin entry, as on a first
        // launch, leads to the agreement screen.
        val runnable = Runnable {

            // Check if this is the first time this app is launched
            if (appSharedPreference.preference
                    ?.getBoolean("FirstTimeLogin", true)!!
            ) {



                // Both routes use actions declared on the splash destination, so they run only
                // while it is the current destination.
                navController!!.navigate(R.id.action_splashScreenFragment_to_agreementFragment)
            } else

                navController!!.navigate(R.id.action_splashScreenFragment_to_homeFragment)

        }

        // The delayed navigation is cancelled when the view is destroyed first, for example when
        // the user leaves within the two seconds.
        handler.postDelayed(runnable, 2000)

    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
