package android.databinding;

/**
 * The mapper DataBindingUtil creates by this exact name. It merges the app's own mapper, which
 * knows every data-binding layout of com.welrobex.ezl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welrobex.ezl.DataBinderMapperImpl());
    }
}
