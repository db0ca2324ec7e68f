/*
 * Turns a layout resource id and the root view of an inflated layout into the generated binding
 * object for that layout, as the data binding library's mapper contract requires. The single-view
 * getDataBinder turns the layout id into an index through layoutIdMap. It then requires a tag on
 * the view and builds the binding only when the tag equals the string expected for that index.
 * collectDependencies returns one further mapper from the library's baseAdapters package. The
 * view-array overload builds no binding: it returns null for every input, after checking the first
 * view's tag when the layout is known.
 */
package com.obviro.statuses;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.databinding.PictureItemBinding;
import app.databinding.SaveFileDialogBinding;
import app.databinding.ShowAdDialogBinding;
import app.databinding.VideoItemBinding;
import app.databinding.ActivityMainBinding;
import app.databinding.FragmentAgreementBinding;
import app.databinding.FragmentFifthScreenBinding;
import app.databinding.FragmentFirstScreenBinding;
import app.databinding.FragmentFourthScreenBinding;
import app.databinding.MainBinding;
import app.databinding.VideosPagerBinding;
import app.databinding.PicturesPagerBinding;
import app.databinding.SlideTwoBinding;
import app.databinding.SlideThreeBinding;
import app.databinding.VideosPagerAltBinding;
import app.databinding.OnBoardingBinding;
import app.databinding.VideoPlayerBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Keys are layout resource ids and values are the indexes 1 to 17 used by the switch in
   * getDataBinder. A missing key reads as 0, so 0 means "not handled by this mapper".
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(17);
  
  static  {
    // Each index must agree with its case in getDataBinder. Renumbering one side without the other
    // would build the wrong binding class for a layout.
    layoutIdMap.put(R.layout.activity_main, 1);
    layoutIdMap.put(R.layout.fragment_agreement, 2);
    layoutIdMap.put(R.layout.fragment_fifth_screen, 3);
    layoutIdMap.put(R.layout.fragment_first_screen, 4);
    layoutIdMap.put(R.layout.fragment_fourth_screen, 5);
    // fragment_home (6) is built as MainBinding in getDataBinder. Several layouts below likewise
    // map to binding classes whose names differ from the layout name, such as fragment_view_pager
    // (12) to OnBoardingBinding, so match entries to cases by index rather than by name when
    // editing.
    layoutIdMap.put(R.layout.fragment_home, 6);
    layoutIdMap.put(R.layout.fragment_online, 7);
    layoutIdMap.put(R.layout.fragment_pictures, 8);
    layoutIdMap.put(R.layout.fragment_second_screen, 9);
    layoutIdMap.put(R.layout.fragment_third_screen, 10);
    layoutIdMap.put(R.layout.fragment_videos, 11);
    layoutIdMap.put(R.layout.fragment_view_pager, 12);
    layoutIdMap.put(R.layout.online_video_item, 13);
    layoutIdMap.put(R.layout.picture_item, 14);
    layoutIdMap.put(R.layout.save_file_dialog, 15);
    layoutIdMap.put(R.layout.show_ad_dialog, 16);
    layoutIdMap.put(R.layout.video_item, 17);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the one mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper object is created on every call; nothing is cached here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // An unknown layout id gives index 0, so the method returns null without reading the tag. A
    // view lacking a tag is only an error for the 17 layouts this mapper knows.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag on a known layout throws RuntimeException instead of returning null, so the
      // caller never gets a silent null for a layout listed here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one tag only: the layout name with the suffix _0. Because equals is
      // used, a tag of any non-String type fails. For index 6 the tag must be
      // "layout/fragment_home_0"; a view tagged "layout/fragment_home_1" throws
      // IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_agreement_0".equals(tag)) {
            return new FragmentAgreementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_agreement is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_fifth_screen_0".equals(tag)) {
            return new FragmentFifthScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fifth_screen is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_first_screen_0".equals(tag)) {
            return new FragmentFirstScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_screen is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_fourth_screen_0".equals(tag)) {
            return new FragmentFourthScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fourth_screen is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_home_0".equals(tag)) {
            // The fragment_home layout is bound by MainBinding, not by a class named after the
            // layout.
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_online_0".equals(tag)) {
            return new VideosPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_pictures_0".equals(tag)) {
            return new PicturesPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pictures is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_second_screen_0".equals(tag)) {
            return new SlideTwoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_second_screen is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_third_screen_0".equals(tag)) {
            return new SlideThreeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_third_screen is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_videos_0".equals(tag)) {
            return new VideosPagerAltBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_videos is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_view_pager_0".equals(tag)) {
            return new OnBoardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_pager is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/online_video_item_0".equals(tag)) {
            // online_video_item is bound by VideoPlayerBinding, while video_item in case 17 uses
            // VideoItemBinding.
            return new VideoPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for online_video_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/picture_item_0".equals(tag)) {
            return new PictureItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for picture_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/save_file_dialog_0".equals(tag)) {
            return new SaveFileDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for save_file_dialog is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/show_ad_dialog_0".equals(tag)) {
            return new ShowAdDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for show_ad_dialog is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/video_item_0".equals(tag)) {
            return new VideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for video_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for index 0, since every index put in the static block has a case that either
    // returns or throws.
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing the length first keeps views[0] below in range; an empty array returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for known layouts. Whether or not it passes,
    // the method ends in the null return, so no binding is built from a view array.
    if(layoutIdMap.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
