/*
 * One entry of the indexed contact list: a name, a phone string, an add status and the pinyin
 * index that the index adapter supplies. The name serves as both the displayed text and the field
 * indexed on.
 */
package com.app.tobo.insurance.fragment.customer.contact;

import com.tobo.indexrv.IndexableEntity;

import java.util.Objects;

public class ContactItem implements IndexableEntity {
    private String name;
    private String phone;
    private String pinyinIndex;
    private int status;  //0:可添加，１：已经添加

    public ContactItem(String name, String phone, int status) {
        this.name = name;
        this.phone = phone;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Equality and hash cover status and pinyinIndex too, so setStatus or the pinyin setter
     * changes the hash; such an item must not be mutated while it is a key in a hash-based
     * collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, phone, status, pinyinIndex);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ContactItem other = (ContactItem) obj;
        return status == other.status
                && Objects.equals(name, other.name)
                && Objects.equals(phone, other.phone)
                && Objects.equals(pinyinIndex, other.pinyinIndex);
    }

    /**
     * setFieldIndexBy writes back into name, so a value set there replaces the displayed name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String s) {
        name = s;
    }

    @Override
    public void setFieldPinyinIndexBy(String s) {
        pinyinIndex = s;
    }
}
