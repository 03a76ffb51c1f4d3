package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's own mapper, which brings in the base adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.briratia.ninarupocke.DataBinderMapperImpl());
  }
}
