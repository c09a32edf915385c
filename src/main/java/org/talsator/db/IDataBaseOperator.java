package org.talsator.db;

import java.util.List;

/**
 * 数据库操作接口层
 */
public interface IDataBaseOperator {
    /**
     * <p>获得数据库表中的所有记录，方便集中管理</p>
     * @param tableName 数据库中的表名
     * @return java.util.List表格中所有记录的集合
     */
    List getAllItems(String tableName);

    /**
     * <p>通过主键删除数据</p>
     * @param key 主键值
     * @return int 删除的记录条数
     */
    int deleteItemByPrimaryKey(Object key);

    /**
     * <p>增加一条数据库的记录</p>
     * @param obj 数据库对应的实例对象
     * @return int 增加的记录条数
     */
    int addItem(Object obj);

    /**
     * <p>根据传入的对象从数据库中将记录删除</p>
     * @param obj 数据库对应的实例对象
     * @return int 删除的记录条数
     */
    int deleteItem(Object obj);

    /**
     * <p>根据传入的对象修改数据库中的记录</p>
     * @param obj 数据库对应的实例对象
     * @return int 更新的记录条数
     */
    int updateItem(Object obj);

    /**
     * <p>根据主键判断当前记录是否存在</p>
     * @param key 主键值
     * @return boolean 数据库中是否存在该记录
     */
    boolean isItemExistByPrimaryKey(Object key);

    /**
     * <p>根据传入的对象判断当前记录是否存在</p>
     * @param obj 数据库中的表对应的一个实例对象
     * @return boolean 数据库中是否存在该记录
     */
    boolean isItemExist(Object obj);

    /**
     * <p>根据数据库表中的某条记录的主键，在内存中构造相对应的实体对象</p>
     * @param key 主键值 
     * @return Object 主键对应的实体对象
     */
    Object getItemByPrimaryKey(Object key);
}
