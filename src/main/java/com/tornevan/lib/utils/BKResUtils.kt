/*
 * Resolves strings, colors and dimensions from the application context, picks a ColorStateList
 * from styled attributes, and sets a RippleDrawable's radius across API levels. The three resource
 * getters all read through splitties' appCtx, so they follow that context's configuration.
 */
package com.tornevan.lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.RippleDrawable
import android.os.Build

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources

import java.lang.reflect.InvocationTargetException

import splitties.init.appCtx

/**
 * 获取系统中的资源使用方法为 getContext().getResources().get......
 */
object BKResUtils {
    /**
     * 获取string
     *
     * @param res resc
     * @return [String]
     */
    fun getString(@StringRes res: Int): String {
        return appCtx.getString(res)
    }

    /**
     * 获取Color
     *
     * @param [res] 资源
     * @return [Int]
     */
    fun getColor(@ColorRes res: Int): Int {
        return appCtx.getColor(res)
    }

    /**
     * 获取dimension
     *
     * @param [res] 资源
     * @return [Float]
     */
    fun getDimension(@DimenRes res: Int): Float {
        return appCtx.resources.getDimension(res)
    }

    /**
     * @param context
     * @param attributes
     * @param index
     * @return [ColorStateList]
     */
    @SuppressLint("RestrictedApi")
    @JvmStatic
    fun getColorStateList(
        context: Context,
        attributes: TypedArray,
        index: Int
    ): ColorStateList? {
        // A referenced resource id is resolved first through AppCompatResources with the given
        // context; if the attribute has no value, holds no resource id, or that lookup gives null,
        // the TypedArray's own getColorStateList result is returned, which can be null.
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                val value = AppCompatResources.getColorStateList(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }
        return attributes.getColorStateList(index)
    }

    @JvmStatic
    fun setRippleDrawableRadius(drawable: RippleDrawable?, radius: Int) {
        // RippleDrawable.setRadius is public from API 23; earlier levels call the hidden
        // setMaxRadius(int) reflectively.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable!!.radius = radius
        } else {
            try {
                val setMaxRadius = RippleDrawable::class.java.getDeclaredMethod("setMaxRadius", Int::class.javaPrimitiveType)
                setMaxRadius.invoke(drawable, radius)
            } catch (ex: NoSuchMethodException) {
                throw IllegalStateException("Couldn't set RippleDrawable radius", ex)
            } catch (ex: InvocationTargetException) {
                throw IllegalStateException("Couldn't set RippleDrawable radius", ex)
            } catch (ex: IllegalAccessException) {
                throw IllegalStateException("Couldn't set RippleDrawable radius", ex)
            }
        }
    }
}
