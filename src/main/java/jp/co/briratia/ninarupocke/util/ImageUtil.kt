/*
 * Image and view helpers. They cover a spinning light-grey progress drawable used as a Glide
 * placeholder, and two Glide loaders that apply a rounded-corner transformation and fall back to
 * an error drawable. Two Fresco loaders show drawable resources through res:/ URIs. The rest are a
 * vibration call and a short scale pulse on a TextView.
 */
package jp.co.briratia.ninarupocke.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import jp.co.briratia.ninarupocke.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The drawable starts spinning as soon as it is created. Stroke width and radius are in pixels, so
 * its size does not scale with screen density.
 */
fun Context.getProgressDrawable() =
    CircularProgressDrawable(this).apply {
        strokeWidth = 5f
        centerRadius = 20f

        // SRC_IN tints only the pixels the drawable draws, turning the spinner light grey.
        setColorFilter(
            Color.LTGRAY,
            PorterDuff.Mode.SRC_IN
        )
        start()
    }

fun ImageView.loadImage(
    uri: String?,
    progressDrawable: CircularProgressDrawable?,
    cornerType: String = "ALL"
) {
    val options = RequestOptions().
        placeholder(progressDrawable)
        .error(R.drawable.error_photo_loading)

    // With a radius of 0, no corner is rounded, so "TOP" and "ALL" produce the same image.
    val radius = 0
    val margin = 0
    // Any string other than "TOP", including unknown ones, falls back to ALL.
    val type = when (cornerType) {
        "TOP" -> RoundedCornersTransformation.CornerType.TOP
        else -> RoundedCornersTransformation.CornerType.ALL
    }
    Glide.with(context)
        .setDefaultRequestOptions(options)
        .load(uri)
        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(radius, margin, type)))
        .into(this)
}

fun ImageView.loadRoundedImage(
    uri: String?,
    progressDrawable: CircularProgressDrawable?
) {
    val options = RequestOptions().
        placeholder(progressDrawable)
        .error(R.drawable.error_photo_loading)

    // Rounds every corner by 100 px; a 200×200 bitmap therefore comes out as a circle.
    val radiusBasis = 100
    val margin = 0
    val type = RoundedCornersTransformation.CornerType.ALL
    Glide.with(context)
        .setDefaultRequestOptions(options)
        .load(uri)
        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(radiusBasis, margin, type)))
        .into(this)
}

fun vibrateOnClick(context: Context, ms: Long) {
    // Needs the VIBRATE permission; ms is the vibration length in milliseconds.
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    vibrator.vibrate(ms)
}

fun scaleAnimator(
    fromX: Float,
    toX: Float,
    fromY: Float,
    toY: Float,
    pivotXValue: Float,
    pivotYValue: Float,
    targetView: TextView
) {
    // Pivots are fractions of the view's own size; 0.5f and 0.5f scale around its centre.
    val animation = ScaleAnimation(
        fromX, toX,
        fromY, toY,
        Animation.RELATIVE_TO_SELF, pivotXValue,
        Animation.RELATIVE_TO_SELF, pivotYValue
    )
    animation.duration = 150
    animation.repeatCount = 0
    // After the 150 ms run the view returns to its original scale, so the effect is a one-off
    // pulse.
    animation.fillAfter = false
    targetView.startAnimation(animation)
}

fun loadImageWithAnimation(view: SimpleDraweeView, imageResource: Int, resources: Resources) {
    view.visibility = View.VISIBLE
    // A zero-fade hierarchy with the same resource as placeholder shows the image at once while
    // Fresco loads the animated version.
    view.hierarchy = GenericDraweeHierarchyBuilder(resources)
        .setFadeDuration(0)
        .setPlaceholderImage(imageResource)
        .build()
    val uri = createUriFromResourcePath(imageResource)
    val controller = Fresco.newDraweeControllerBuilder()
        .setUri(uri)
        .setAutoPlayAnimations(true)
        .build()
    view.controller = controller
}

/**
 * Keeps the view's current hierarchy and visibility, and animations do not autoplay.
 */
fun loadImageWithoutAnimation(view: SimpleDraweeView, resource: Int) {
    val uri = createUriFromResourcePath(resource)
    val controller = Fresco.newDraweeControllerBuilder()
        .setUri(uri)
        .build()
    view.controller = controller
}

private fun createUriFromResourcePath(resource: Int): Uri {
    // res:/ followed by the resource id is the URI form Fresco uses for local resources.
    return Uri.parse("res:/$resource")
}
