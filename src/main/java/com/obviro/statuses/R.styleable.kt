/*
 * Holds constant integer arrays, one per named component, as members of a single object. Every
 * array is sorted in ascending order, and several repeat values or whole runs found in others, so
 * a value can matter to more than one array.
 */
package com.obviro.statuses

object `R$styleable` {
    @JvmField
    val AppBarLayout = intArrayOf(
        16842964, 16843919, 16844096, 2130903335, 2130903357, 2130903551,
        2130903552, 2130903754
    )

    @JvmField
    val AppBarLayout_Layout = intArrayOf(2130903549, 2130903550)

    @JvmField
    val BottomSheetBehavior_Layout = intArrayOf(
        16843840, 2130903112, 2130903123, 2130903124, 2130903125,
        2130903126, 2130903127, 2130903129, 2130903130, 2130903131, 2130903414, 2130903713, 2130903716
    )

    @JvmField
    val CardView = intArrayOf(
        16843071, 16843072, 2130903164, 2130903165, 2130903166, 2130903168,
        2130903169, 2130903170, 2130903254, 2130903255, 2130903256, 2130903257, 2130903258
    )

    @JvmField
    val Chip = intArrayOf(
        16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903176,
        2130903177, 2130903178, 2130903179, 2130903181, 2130903182, 2130903183, 2130903185, 2130903186, 2130903187,
        2130903188, 2130903189, 2130903190, 2130903191, 2130903196, 2130903197, 2130903198, 2130903200, 2130903204,
        2130903205, 2130903206, 2130903207, 2130903208, 2130903209, 2130903210, 2130903346, 2130903427, 2130903439,
        2130903443, 2130903698, 2130903713, 2130903716, 2130903720, 2130903828, 2130903832
    )

    @JvmField
    val ChipGroup = intArrayOf(
        2130903175, 2130903192, 2130903193, 2130903194, 2130903712, 2130903726,
        2130903727
    )

    /**
     * FloatingActionButton_Behavior_Layout below is this array's first entry alone.
     */
    @JvmField
    val ExtendedFloatingActionButton_Behavior_Layout = intArrayOf(2130903121, 2130903122)

    @JvmField
    val FloatingActionButton_Behavior_Layout = intArrayOf(2130903121)

    @JvmField
    val FlowLayout = intArrayOf(2130903472, 2130903555)

    @JvmField
    val ForegroundLinearLayout = intArrayOf(16843017, 16843264, 2130903411)

    @JvmField
    val MaterialAlertDialog = intArrayOf(2130903105, 2130903106, 2130903107, 2130903108)

    @JvmField
    val MaterialAutoCompleteTextView = intArrayOf(16843296)

    /**
     * Opens with the same 16842964 as AppBarLayout and shares 2130903112 and 2130903113 with
     * SnackbarLayout.
     */
    @JvmField
    val MaterialButton = intArrayOf(
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903112,
        2130903113, 2130903268, 2130903335, 2130903438, 2130903440, 2130903441, 2130903442, 2130903444, 2130903445,
        2130903698, 2130903713, 2130903716, 2130903756, 2130903757
    )

    @JvmField
    val MaterialCalendar = intArrayOf(
        16843277, 2130903294, 2130903295, 2130903296, 2130903297, 2130903688,
        2130903911, 2130903912, 2130903913
    )

    /**
     * The first four values are the run that follows 16842964 in MaterialButton.
     */
    @JvmField
    val MaterialCalendarItem = intArrayOf(
        16843191, 16843192, 16843193, 16843194, 2130903456, 2130903465,
        2130903466, 2130903473, 2130903474, 2130903478
    )

    @JvmField
    val MaterialCardView = intArrayOf(
        16843237, 2130903167, 2130903176, 2130903178, 2130903698, 2130903713,
        2130903716, 2130903750, 2130903756, 2130903757
    )

    /**
     * MaterialRadioButton below holds exactly the same two values.
     */
    @JvmField
    val MaterialCheckBox = intArrayOf(2130903162, 2130903889)

    @JvmField
    val MaterialRadioButton = intArrayOf(2130903162, 2130903889)

    /**
     * This pair also appears, in the same order, inside BottomSheetBehavior_Layout, Chip,
     * MaterialButton, MaterialCardView and TextInputLayout.
     */
    @JvmField
    val MaterialShape = intArrayOf(2130903713, 2130903716)

    @JvmField
    val MaterialTextAppearance = intArrayOf(16844159, 2130903554)

    /**
     * Matches MaterialTextAppearance with 16842804 added at the front, which keeps the ascending
     * order.
     */
    @JvmField
    val MaterialTextView = intArrayOf(16842804, 16844159, 2130903554)

    @JvmField
    val ScrollingViewBehavior_Layout = intArrayOf(2130903128)

    /**
     * Ten values from one consecutive run that skips 2130903268, a value MaterialButton holds.
     */
    @JvmField
    val ShapeAppearance = intArrayOf(
        2130903263, 2130903264, 2130903265, 2130903266, 2130903267, 2130903269,
        2130903270, 2130903271, 2130903272, 2130903273
    )

    @JvmField
    val SnackbarLayout = intArrayOf(
        16843039, 2130903073, 2130903088, 2130903109, 2130903112, 2130903113,
        2130903335, 2130903594
    )

    /**
     * Has 16 entries: twelve smaller values come before the four from the 2130903xxx range.
     */
    @JvmField
    val TextAppearance = intArrayOf(
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
        16843106, 16843107, 16843108, 16843692, 16844165, 2130903401, 2130903409, 2130903803, 2130903831
    )

    @JvmField
    val TextInputEditText = intArrayOf(2130903829)

    /**
     * The largest array here, with 62 entries, mostly runs of consecutive values.
     */
    @JvmField
    val TextInputLayout = intArrayOf(
        16842766, 16842906, 16843088, 2130903138, 2130903139, 2130903140,
        2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903274,
        2130903275, 2130903276, 2130903277, 2130903278, 2130903279, 2130903338, 2130903339, 2130903340, 2130903341,
        2130903342, 2130903343, 2130903348, 2130903349, 2130903350, 2130903351, 2130903352, 2130903353, 2130903354,
        2130903423, 2130903424, 2130903425, 2130903426, 2130903430, 2130903431, 2130903432, 2130903433, 2130903652,
        2130903653, 2130903654, 2130903655, 2130903656, 2130903665, 2130903666, 2130903667, 2130903677, 2130903678,
        2130903679, 2130903713, 2130903716, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903764,
        2130903765, 2130903766
    )

    /**
     * Its first value, 16842804, also opens Chip and MaterialTextView.
     */
    @JvmField
    val ThemeEnforcement = intArrayOf(16842804, 2130903344, 2130903345)
}
