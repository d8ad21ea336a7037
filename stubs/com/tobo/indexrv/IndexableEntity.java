// Stand-in for the maker's index list library (com.tobo.indexrv): IndexableEntity.
package com.tobo.indexrv;

/**
 * An item of an index list: the text it is indexed by, and a place for the pinyin of that text.
 */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
