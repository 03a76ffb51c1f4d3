/*
 * Derives author display names from name and authorType, prefixing company accounts.
 */
package jp.co.briratia.ninarupocke.data

interface AuthorInterface {
    val name: String
    val authorType: String
    val isCompanyChannel: Boolean
        get() {
            return authorType == "company"
        }

    /**
     * 作者の表示用の文字列
     * 法人アカウントの場合 PR： のプレフィックスが入る
     */
    val displayAuthorName: String
        get() {
            // For name "Foo" and authorType "company" this yields "PR：Foo"; any other authorType,
            // even "Company", yields plain "Foo".
            return if (isCompanyChannel) "PR\uff1a${this.name}" else name
        }

    /**
     * @see displayAuthorName
     */
    val displayName: String
      get() = displayAuthorName
}
