package androidx.databinding;

/**
 * <b>THIS IS A GENERATED CLASS. DO NOT MODIFY.</b>
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  /**
   * The app-level mapper that DataBindingUtil uses: the app's own layouts, then through the app
   * mapper's collectDependencies those of the libraries.
   */
  DataBinderMapperImpl() {
    // The app's mapper is the single entry here; library mappers are reached through it.
    addMapper(new senkron.net.lapis.DataBinderMapperImpl());
  }
}
