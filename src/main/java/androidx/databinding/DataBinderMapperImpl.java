/*
 * Builds the root mapper DataBindingUtil uses: the chat module's mapper is added as an instance,
 * and the com.pribelia.full module's mapper is added by its package name.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from: it joins the mappers of the app's modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pribelia.base.chat.DataBinderMapperImpl());
        addMapper("com.pribelia.full");
    }
}
