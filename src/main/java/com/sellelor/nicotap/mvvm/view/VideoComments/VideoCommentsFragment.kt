package com.sellelor.nicotap.mvvm.view.VideoComments

import androidx.fragment.app.Fragment

/** The player's comment list tab: the video's comments in order of their time. */
class VideoCommentsFragment : Fragment()
