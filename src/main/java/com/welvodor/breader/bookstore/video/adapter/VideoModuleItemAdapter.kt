package com.welvodor.breader.bookstore.video.adapter

import android.app.Activity
import com.welvodor.breader.commonlib.model.HomePage

/**
 * The dramas of one theatre module, as a grid of tiles that open the drama's player.
 */
class VideoModuleItemAdapter(activity: Activity?, list: List<HomePage>?, userPath: String?, title: String?) :
    VideoItemAdapter(activity, list, userPath, title)
