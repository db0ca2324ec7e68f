/*
 * Shows the app's terms of use and lets the user accept or decline them. onCreateView inflates the
 * data-binding layout and fills its terms view with a fixed block of text. onViewCreated then
 * looks up the navigation controller from the created view and attaches an AgreementClickListener
 * to each button. Those listeners read navController back from this fragment, so navigation works
 * only after onViewCreated has run. Accepting navigates to the view-pager destination, and
 * declining finishes the activity together with the activities below it that share its task
 * affinity.
 */
package com.obviro.statuses.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.databinding.FragmentAgreementBinding
import com.obviro.statuses.R

/**
 * Its binding and controller are public mutable fields because AgreementClickListener reaches into
 * them from outside this class.
 */
class AgreementFragment : Fragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     * It is reassigned on each view creation and keeps pointing at the last inflated hierarchy
     * until the next one.
     */
    lateinit var binding : FragmentAgreementBinding
    /**
     * Stays null until onViewCreated sets it. The accept branch of AgreementClickListener
     * dereferences it with !!, which relies on that order of calls.
     */
    var navController: NavController? = null

    /**
     * Only builds the view here. The navigation lookup waits for onViewCreated because
     * findNavController searches the view's parents for a NavController, and that search needs the
     * view to be attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Attaching here would leave the view with a parent already, and that
        // later add would fail.
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_agreement, container, false)
        // The terms are built from string literals joined with +, with blank lines as paragraph
        // breaks. The dollar sign in the liability clause is escaped so Kotlin does not read it as
        // a template. The text is set in code on every view creation instead of coming from a
        // string resource, so it has no per-locale variants, and changing the terms means editing
        // this expression.
        binding.terms.text = "GENERAL TERMS" +
                "\n\n" +
                " APP AND RELATED TERMS" +
                "\n\n" +
                " Depending on the version of the Application you have downloaded, these App Terms incorporate Google Android’s terms and conditions and privacy policies (“Platform Terms”). If there is any conflict between these App Terms and the Platform Terms then these App Terms will prevail.\n" +
                "\n" +
                "We may from time to time vary these App Terms. Please check these App Terms regularly to ensure you are aware of any variations made by us. If you continue to use this App, you are deemed to have accepted such variations. If you do not agree to such variations, you should not use the App.\n" +
                "\n" +
                " USE OF THE APP" +
                "\n" +
                "\n" +
                "You must be at least 18 years of age to use the App.\n" +
                "\n" +
                " Statuses hereby grants you a non-exclusive, non-transferable, revocable licence to use the App for your personal, non-commercial use and only on an Android device (“Device”) as permitted by the applicable Platform Terms and in accordance with these App Terms (“User Licence”). All other rights in the App are reserved by Statuses." +
                "\n" +
                "\n" +
                "In the event of your breach of these App Terms we will be entitled to terminate the User Licence immediately." +
                "\n" +
                "\n" +
                "You acknowledge that your agreement with your mobile network provider (“Mobile Provider”) will apply to your use of the App. You acknowledge that you may be charged by the Mobile Provider for data services while using certain features of the App or any such third party charges as may arise and you accept responsibility for such charges. If you are not the bill payer for the Device being used to access the App, you will be assumed to have received permission from the bill payer for using the App.\n" +
                "\n" +
                "You acknowledge that where you use services provided by Google (or any other third parties) in connection with your use of the App, you will be subject to Google’s (or the applicable third party’s) terms and conditions and privacy policy and you should ensure that you have read such terms.\n" +
                "\n" +
                "INTELLECTUAL PROPERTY\n"+
                "\n" +
                "The Statuses name and logo, and other Statuses Trust trademarks, service marks, graphics and logos used in connection with the App are trademarks of Statuses (collectively “Statuses Trademarks”). Other trademarks, service marks, graphics and logos used in connection with the App are the trademarks of their respective owners (collectively “Third Party Trademarks”). The Statuses Trademarks and Third Party Trademarks may not be copied, imitated or used, in whole or in part, without the prior written permission of Statuses or the applicable trademark holder. The App and the content featured in the App are protected by copyright, trademark, patent and other intellectual property and proprietary rights which are reserved to Statuses and its licensors.\n" +
                "\n" +
                "PROHIBITED USES\n" +
                "\n" +
                "You agree not to use the App in any way that:\n" +
                "\n" +
                "•  is unlawful, illegal or unauthorised;\n" +
                "•  is defamatory of any other person;\n" +
                "•  is obscene or offensive;\n" +
                "•  promotes discrimination based on race, sex, religion, nationality, disability, sexual orientation or age;\n" +
                "•  infringes any copyright, database right or trade mark of any other person;\n" +
                "•  is likely to harass, upset, embarrass, alarm or annoy any other person;\n" +
                "• is likely to disrupt our service in any way; or\n" +
                "•  advocates, promotes or assists any unlawful act such as (by way of example only) copyright infringement or computer misuse.\n" +
                "\n" +
                "INDEMNIFICATION\n" +
                "\n" +
                "You agree to indemnify Statuses for any breach of these App Terms. Statuses reserves the right to control the defence and settlement of any third party claim for which you indemnify Statuses under these App Terms and you will assist us in exercising such rights.\n" +
                "\n" +
                "NO PROMISES\n" +
                "\n" +
                "Statuses provides the App on an ‘as is’ and ‘as available’ basis without any promises or representations, express or implied. In particular, Statuses does not warrant or make any representation regarding the validity, accuracy, reliability or availability of the App or its content. All calorie, alcohol unit, ABV or other drinks related information is based on information provided by alcohol producers and retailers and such data, and other content on the App, may be out of date and Statuses makes no commitment to update it.\n" +
                "\n" +
                "To the fullest extent permitted by applicable law, Statuses hereby excludes all promises, whether express or implied, including any promises that the App is fit for purpose, of satisfactory quality, non-infringing, is free of defects, is able to operate on an uninterrupted basis, that the use of the App by you is in compliance with laws or that any information that you transmit in connection with this App will be successfully, accurately or securely transmitted.\n" +
                "\n" +
                "RELIANCE ON INFORMATION\n" +
                "\n" +
                "The App is intended to provide general information only and, as such, should not be considered as a substitute for advice covering any specific situation. You should seek appropriate advice before taking or refraining from taking any action in reliance on any information contained in the App. THE APP IS IN NO WAY TO BE CONSIDERED OR USED AS A REPLACEMENT FOR PROFESSIONAL MEDICAL ADVICE FROM YOUR GP.\n" +
                "\n" +
                "EXCLUSION OF STATUSES’S LIABILITY\n" +
                "\n" +
                "Nothing in these App Terms shall exclude or in any way limit Statuses’s liability for death or personal injury caused by its negligence or for fraud or any other liability to the extent the same may not be excluded or limited as a matter of law.\n" +
                "\n" +
                "To the fullest extent permitted under applicable law, in no event shall Statuses be liable to you with respect to use of the App and/or be liable to you for any direct, indirect, special or consequential damages including, without limitation, damages for loss of goodwill, lost profits, or loss, theft or corruption of your information, the inability to use the App, Device failure or malfunction.\n" +
                "\n" +
                "Statuses shall not be liable even if it has been advised of the possibility of such damages, including without limitation damages caused by error, omission, interruption, defect, failure of performance, unauthorised use, delay in operation or transmission, line failure, computer virus, worm, Trojan horse or other harm.\n" +
                "\n" +
                "In the event that applicable law does not allow the exclusion of certain promises and/or the exclusion of liability for direct, indirect, consequential or other damages, in no event shall Statuses’s liability arising under or in connection with these App Terms and your use of the App exceed \$50.\n" +
                "\n" +
                "GENERAL\n" +
                "\n" +
                "These App Terms shall be governed by the US export laws to resolve any dispute between them arising under or in connection with these App Terms.\n" +
                "\n" +
                "If any provision (or part of a provision) of these App Terms is found by any court or administrative body of competent jurisdiction to be invalid, unenforceable or illegal, such term, condition or provision will to that extent be severed from the remaining terms, conditions and provisions which will continue to be valid to the fullest extent permitted by law.\n" +
                "\n" +
                "CONTACT US\n" +
                "\n" +
                "If you have any questions regarding our App, you can email us support@app.example\n" +
                "\n"
        // Returns the binding's root so the fragment manager can insert it into the container. The
        // binding keeps references to the child views used below, namely terms, acceptButton and
        // declineButton.
        return binding.root
    }

    /**
     * Runs once the view returned by onCreateView exists, which both the controller lookup and the
     * button wiring below depend on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Walks up from this view to the nearest NavController and throws IllegalStateException if
        // none is found.
        navController = Navigation.findNavController(view)
        // Index 0 selects the accept branch in AgreementClickListener. Passing this lets the
        // listener cast back to AgreementFragment and read the navController assigned just above.
        binding.acceptButton.setOnClickListener(AgreementClickListener(0, this))
        // Index 1 selects the decline branch, which closes the activity stack through
        // finishAffinity instead of navigating. Any index other than 0 or 1 would make the
        // listener throw when clicked.
        binding.declineButton.setOnClickListener(AgreementClickListener(1, this))
    }

}
