/*
 * Button callbacks for the review request screen, assigned through data binding.
 */
package jp.co.briratia.ninarupocke.review_request

interface ReviewRequestUserActionListener {
    fun onShowReviewLectureButtonTapped()
    fun onShowReviewButtonTapped()
    fun onCancelButtonTapped()
}
