/*
 * Author search result: the JSON arrays "authors" and "companies" become two AuthorList lists,
 * read alongside SearchMeta status.
 */
package jp.co.briratia.ninarupocke.data

import com.google.gson.annotations.SerializedName

data class SearchAuthorsList(
    @SerializedName("authors")
    val normalAuthors: List<AuthorList>,
    @SerializedName("companies")
    val companyChannels: List<AuthorList>,
    @SerializedName("meta")
    val meta: SearchMeta
)
