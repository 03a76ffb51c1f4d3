package jp.co.briratia.ninarupocke;

/**
 * Binding variable ids, as the data binding compiler numbers them (alphabetically, 0 being _all);
 * the committed bindings and DataBinderMapperImpl use these values.
 */
public class BR {
  public static final int _all = 0;
  public static final int article = 1;
  public static final int authorParam = 2;
  public static final int category = 3;
  public static final int categoryArticle = 4;
  public static final int categoryDfpArticle = 5;
  public static final int dfpArticle = 6;
  public static final int favoriteArticle = 7;
  public static final int followingAuthor = 8;
  public static final int latestArticle = 9;
  public static final int listener = 10;
  public static final int rankingArticle = 11;
  public static final int recommendedArticle = 12;
  public static final int userActionListener = 13;
  public static final int viewModel = 14;
  public static final int viewmodel = 15;
}
