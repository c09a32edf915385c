/*
 * Maps between JDBC rows and bean objects by reflection, over a connection supplied at
 * construction. readDataToBeans runs a parameterised query and builds one new bean per row,
 * calling each setter whose name equals "set" plus a column name, ignoring case; findByPrimaryKey
 * and findAllRecords build their SQL and hand it to readDataToBeans. writeBeanToDB builds an
 * insert from the bean's non-null getters, and deleteByPrimaryKey deletes rows by one key column.
 * The statement and result set are instance fields that each method reassigns and closes in its
 * finally block, while the connection is never closed here.
 */
package org.talsator.db;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.talsator.lang.TalsaTorException;

/**
 * Bean与数据库之间的快速操作工具
 * <p>通过反射实现查询结果集到Java Bean的封装，以及Java Bean到数据库表的写入；
 * 字段名与属性名的匹配不区分大小写。</p>
 */
public class DBeanUtils {

    /** 数据库连接*/
    private Connection conn = null;
    /** 数据库操作语句执行对象*/
    private PreparedStatement pstmt = null;
    /** 数据库查询结果集*/
    private ResultSet rs = null;

    /**
     * 构造函数，传入数据库连接对象，进行后续操作
     * 
     * @param conn 数据库连接对象
     */
    public DBeanUtils(Connection conn) {
        // The connection stays with the caller: methods here close only their statement and result
        // set, so the caller closes it, for example with DBUtils.closeConnection.
        this.conn = conn;
    }

    /**
     * 将数据库查询数据结果集的元素封装到Java Bean相应的对象的属性中；
     * 结果集中没有对应set方法的列会被忽略
     * @param sql 数据库查询语句
     * @param sqlParam 查询语句中参数的对象数组，个数必须与sql中?的个数相等
     * <pre>注：sql中没有参数时，此参数必须为null，而不能为一个长度为0的数组。</pre>
     * <pre>正：List items=(ArrayList) dBeanUtils.readDataToBeans(sql,null,
     *                          Class.forName("com.example.entities.User"));</pre>
     * <pre>错：List items=(ArrayList) dBeanUtils.readDataToBeans(sql,new Object[0],
     *                          Class.forName("com.example.entities.User"));</pre>
     * @param beanClassName 将数据库结果集填充到的Java实体类
     * @return  java.util.List的对象 - 此对象中封装了已经填充好数据的Java Bean
     * @throws TalsaTorException 封装异常
     */
    public List readDataToBeans(String sql, Object[] sqlParam, Class beanClassName)
            throws TalsaTorException {

        // Placeholders and parameters must agree: the XOR is true when exactly one side holds. A
        // sql with '?' and null params throws, and so does a sql without '?' given even an empty
        // array.
        if (sql.contains("?") ^ (sqlParam != null)) {
            throw new TalsaTorException("当sql中有?时，sqlParam数组对象不能为空；" +
                    "或当sql中没有?时，sqlParam必须为null");
        }

        /** 校验sql中?的个数与参数个数一致 */
        if (sqlParam != null) {
            // Counts every '?' character in the text, e.g. "where a=? and b=?" gives 2, which must
            // equal sqlParam.length.
            int n = 0;
            for (int i = 0; i < sql.length(); i++) {
                if (sql.charAt(i) == '?') {
                    n++;
                }
            }
            if (n != sqlParam.length) {
                throw new TalsaTorException("?号的个数与sqlParam数组元素的个数要相等!");
            }
        }

        List beans = new ArrayList();
        /** 获得此类中的所有的方法的数组对象*/
        Method[] beanAttrMethod = beanClassName.getDeclaredMethods();
        try {
            pstmt = conn.prepareStatement(sql);
            if (sqlParam != null) {
                for (int i = 0; i < sqlParam.length; i++) {
                    // JDBC parameter indexes start at 1, so sqlParam[0] binds the first '?'.
                    pstmt.setObject(i + 1, sqlParam[i]);
                }
            }
            rs = pstmt.executeQuery();

            /**  读取查询集合中的所有行*/
            while (rs.next()) {

                Object entity = null;
                try {
                    // A fresh instance per row needs an accessible no-argument constructor;
                    // reflection failures are rethrown as TalsaTorException.
                    entity = beanClassName.newInstance();
                } catch (IllegalAccessException ex) {
                    throw new TalsaTorException(beanClassName +
                            "实例化时，出现非法的访问异常", ex);
                } catch (InstantiationException ex) {
                    throw new TalsaTorException("实例化" + beanClassName +
                            "对象时出现异常", ex);
                }

                /** 遍历当前记录的每一列数据*/
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    // Columns are numbered from 1; this name is both the key for matching a setter
                    // and the label used to read the value below.
                    String colName = rs.getMetaData().getColumnName(i);

                    // Every declared method is scanned for each column, so a column "userName"
                    // matches setUserName or setusername; a column with no matching setter is
                    // skipped silently, and inherited setters are not seen because only declared
                    // methods are listed.
                    for (int j = 0; j < beanAttrMethod.length; j++) {
                        String methodName = beanAttrMethod[j].getName();
                        /** 进行字段名和set方法的匹配 */
                        if (("set".concat(colName)).equalsIgnoreCase(methodName)) {
                            /** 得到对应的set方法中的参数类别名称 */
                            String argType =
                                    beanAttrMethod[j].getParameterTypes()[0].
                                    getSimpleName();

                            try {
                                // Picks the ResultSet getter from the simple name of the setter's
                                // first parameter type, so int and Integer both read with getInt;
                                // any parameter type whose simple name is "Date" receives the
                                // java.sql.Date from getDate.
                                if (argType.equals("int") || argType.equals("Integer")) {
                                    beanAttrMethod[j].invoke(entity, rs.getInt(
                                            colName));
                                } else if (argType.equals("long") || argType.equals("Long")) {
                                    beanAttrMethod[j].invoke(entity, rs.getLong(
                                            colName));
                                } else if (argType.equals("short") || argType.equals("Short")) {
                                    beanAttrMethod[j].invoke(entity, rs.getShort(
                                            colName));
                                } else if (argType.equals("float") || argType.equals("Float")) {
                                    beanAttrMethod[j].invoke(entity, rs.getFloat(
                                            colName));
                                } else if (argType.equals("double") || argType.equals("Double")) {
                                    beanAttrMethod[j].invoke(entity, rs.getDouble(
                                            colName));
                                } else if (argType.equals("String")) {
                                    beanAttrMethod[j].invoke(entity, rs.getString(
                                            colName));
                                } else if (argType.equals("Time")) {
                                    beanAttrMethod[j].invoke(entity, rs.getTime(
                                            colName));
                                } else if (argType.equals("boolean") || argType.equals("Boolean")) {
                                    beanAttrMethod[j].invoke(entity, rs.getBoolean(
                                            colName));
                                } else if (argType.equals("byte") || argType.equals("Byte")) {
                                    beanAttrMethod[j].invoke(entity, rs.getByte(
                                            colName));
                                } else if (argType.equals("Date")) {
                                    beanAttrMethod[j].invoke(entity, rs.getDate(
                                            colName));
                                } else if (argType.equals("Object")) {
                                    beanAttrMethod[j].invoke(entity, rs.
                                            getObject(colName));
                                } else {
                                    // Any other parameter type, such as BigDecimal, aborts the
                                    // whole read; the finally block still closes the cursors.
                                    throw new TalsaTorException(argType +
                                            "类型目前暂不支持");
                                }
                            } catch (IllegalAccessException ae) {

                                throw new TalsaTorException("调用实例化的" +
                                        beanClassName +
                                        "对象的方法时，出现非法的访问：" + ae.getMessage() +
                                        "异常", ae);
                            } catch (InvocationTargetException te) {
                                throw new TalsaTorException("调用实例化的" +
                                        beanClassName +
                                        "对象的方法时，出现启用目标异常：" + te.getMessage() +
                                        ".", te);
                            }
                        }
                    }
                }
                // The bean is added even when no column matched any setter, so it can hold only
                // its default values.
                beans.add(entity);
            }
        } catch (SQLException se) {
            throw new TalsaTorException("数据库访问时出现异常", se);
        } finally {
            /** 先关闭结果集，再关闭语句集 */
            DBUtils.closeResultSet(rs);
            // Closes the statement after the result set above; the connection is left open for
            // later calls on this object.
            DBUtils.closePreparedStatement(pstmt);
        }
        return beans;
    }

    /**
     * 将准备好的Java Bean封装的数据写入到数据库中去
     *
     * @param tableName 数据库表的名字
     * @param beanObject 准备写入到数据库中的Java Bean实例化对象
     * @return 操作影响的行数
     * @throws TalsaTorException Bean信息操作异常，要求对象中不能有基本数据类型的属性
     */
    public int writeBeanToDB(String tableName,
            Object beanObject) throws TalsaTorException {

        int count = 0;
        if (beanObject == null) {
            throw new TalsaTorException("第二个Object参数不能为空");
        }
        Class beanClassName = beanObject.getClass();

        /** 要求Java Bean的所有属性均为对象类型，不允许原始数据类型 */
        Field[] fieldBean = beanClassName.getDeclaredFields();
        {
            // A field fails when its type's simple name starts with a lowercase letter, which
            // catches the primitives int, long, boolean and so on; static fields such as
            // serialVersionUID are not bean properties and are skipped.
            for (int i = 0; i < fieldBean.length; i++) {
                if (!Modifier.isStatic(fieldBean[i].getModifiers()) &&
                        Character.isLowerCase(fieldBean[i].getType().getSimpleName().
                        charAt(0))) {
                    throw new TalsaTorException(beanObject.getClass().
                            getSimpleName() + "中的属性：" + fieldBean[i].getName() +
                            "为原始数据类型" + fieldBean[i].getType().getSimpleName() +
                            "。调用本方法要求Java Bean的所有属性用对象类型");
                }
            }
        }

        /** 获得此类中的所有的方法的数组对象 */
        Method[] beanAttrMethod = beanClassName.getDeclaredMethods();

        // The insert is assembled from two strings grown side by side: a column list with a
        // leading comma and a placeholder list with a trailing comma, each trimmed once afterward.
        String sqlStr = "insert into " + tableName;
        String finalFieldName = "";
        String fieldValues = "";
        try {
            /** 首先拼写SQL字符串的两个部分 */
            for (int i = 0; i < beanAttrMethod.length; i++) {
                String methodName = beanAttrMethod[i].getName();
                // A getter counts only when it returns non-null; its column name is the method
                // name without "get", e.g. getName yields Name, in the order getDeclaredMethods
                // reports.
                if (methodName.startsWith("get")) {
                    Object invokeResult = beanAttrMethod[i].invoke(beanObject);
                    if (invokeResult != null) {
                        String fieldName = methodName.substring(3,
                                methodName.length());
                        finalFieldName = finalFieldName + "," + fieldName;
                        fieldValues = fieldValues + "?" + ",";
                    }
                }
            }
            // Worked case: getName returns "Tom" and getAge returns null, giving ",Name" and "?,",
            // so the text becomes insert into user (Name) values (?);. If no getter returns a
            // value both strings are empty, substring throws, and the catch below wraps it.
            sqlStr = sqlStr + " (" +
                    finalFieldName.substring(1, finalFieldName.length()) +
                    ") values (" +
                    fieldValues.substring(0, fieldValues.length() - 1) + ");";

            pstmt = conn.prepareStatement(sqlStr);
            // Placeholder indexes start at 1 and advance only when a value is bound.
            int index = 1;

            // Walks the same method array in the same order with the same non-null test as the
            // first pass, so each bound value lands on the placeholder of its own column.
            for (int i = 0; i < beanAttrMethod.length; i++) {
                String methodName = beanAttrMethod[i].getName();
                if (methodName.startsWith("get")) {
                    Object invokeResult = beanAttrMethod[i].invoke(beanObject);
                    if (invokeResult != null) {
                        /** 值为null的属性不参与插入 */
                        pstmt.setObject(index++, beanAttrMethod[i].invoke(
                                beanObject));
                    }
                }
            }
            // Any failure, including reflection errors, is wrapped into TalsaTorException after
            // printing the stack trace.
            count = pstmt.executeUpdate();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new TalsaTorException(ex);
        } finally {
            // Only the statement is closed; an update opens no result set, and the connection
            // stays with the caller.
            DBUtils.closePreparedStatement(pstmt);
        }
        return count;
    }

    /**
     * <p>根据数据库主键来从数据库中获取满足条件的Java实例化对象</p>
     * @param tableName 数据库表名
     * @param keyName 主键列名
     * @param keyValue 主键列值
     * @param beanName Java Bean实例化对象的类名
     * @return Object 一个java Bean的实例化对象，记录数不为1时返回null
     */
    public Object findByPrimaryKey(String tableName, String keyName,
            String keyValue, Class beanName) {
        // Table and key names are concatenated into the text, while the key value is bound as the
        // single parameter, which satisfies the one-'?' check in readDataToBeans.
        String sql = "select * from " + tableName + " where " + keyName +
                "=?;";
        try {
            List objlist = readDataToBeans(sql, new String[]{
                        keyValue
                    }, beanName);
            // Zero rows and more than one row both give null, as does any exception below, so a
            // null return does not tell these cases apart.
            if (objlist.size() != 1) {
                return null;
            } else {
                return objlist.get(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 依靠数据主键删除数据表中的一行数据
     * @param tableName 数据库表名
     * @param keyName 主键列名
     * @param keyValue 主键列值
     * @return int 删除的数据条数，出错时返回-1
     */
    public int deleteByPrimaryKey(String tableName, String keyName,
            String keyValue) {
        int count = 0;
        try {

            // Table and key names go into the text; the key value is always bound as a string,
            // whatever the column type.
            pstmt = conn.prepareStatement("delete from " + tableName +
                    " where " + keyName + "=?;");

            pstmt.setString(1, keyValue);

            count = pstmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
            // -1 marks a failure, distinct from 0 rows deleted.
            count = -1;
        } finally {
            DBUtils.closePreparedStatement(pstmt);
        }
        return count;
    }

    /**
     * 读取数据库表中的所有记录，并封装成Java Bean
     * @param tableName 数据库表名
     * @param beanName 与数据库表对应的Java Bean的类名
     * @return java.util.List 封装了所有记录的集合，出错时返回null
     */
    public List findAllRecords(String tableName, Class beanName) {
        // The text has no '?', so null params are passed as readDataToBeans requires; any failure
        // is printed and turned into a null return.
        String sql = "select * from " + tableName;
        try {
            return readDataToBeans(sql, null, beanName);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
