package jp.co.briratia.ninarupocke.menu

import java.util.Date
import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.data.source.PockeRepository

/**
 * The child's birthday (or due date), kept in one child record.
 */
class ChildInfoEditViewModel(private val repo: PockeRepository) : PockeViewModel(repo) {

    /**
     * The stored birthday, or null while no child is registered.
     */
    fun findBirthday(): Date? = repo.findChild()?.birthday

    /**
     * Stores the birthday, creating the child record or editing the one there is.
     */
    fun registerBirthday(birthday: Date) {
        repo.createOrEditChild(birthday)
    }
}
