/*
 * Builds the addresses for the logged-in repair features (profile, devices, tools, maintenance,
 * inspections, warranty claims, addresses, push settings, repair submission and upload
 * credentials) by appending a path to a base that ends in "/lr/". The base comes from SCHEME,
 * SERVER_IP and SERVER_PORT, which the static block replaces with the local pair once at class
 * load when MODEL is "DEV". The two store endpoints start from their own fixed server fields and
 * never pass through the base, so MODEL and SCHEME do not affect them. The about, service and
 * privacy fields are complete page addresses used as they stand.
 */
package framework.common.zanetwork;

public class UeHttpUrl {
    // 带 token 的请求只走 https
    public static String SCHEME = "https://";
    public static String SERVER_IP = "repair.interface.repairapp.example";
    public static String SERVER_PORT = "";
    public static String LOCALSERVER_IP = "192.168.199.107";
    public static String LOCALSERVER_PORT = "8080";
    public static String about = "http://www.repairapp.example/repairHtml/aboutus.html";
    public static String fuwu = "http://www.repairapp.example/repairHtml/service.html";
    public static String yinsi = "http://www.repairapp.example/repairHtml/privacy.html";
    // 商城接口
    public static String STORE_SERVER = "http://203.0.113.10:9013/cym_back/";
    public static String STORE_ORDER_SERVER = "http://203.0.113.10:8081/cym_back/";

    /**
     * Any value other than "DEV" keeps the public host.
     */
    public static String MODEL = "PRD";

    static {
        if (MODEL.equals("DEV")) {
            SERVER_IP = LOCALSERVER_IP;
            SERVER_PORT = LOCALSERVER_PORT;
        }
    }

    public static String BaseHttpUrl() {
        // With the default empty port the base is SCHEME + host + "/lr/". In DEV mode, port "8080"
        // makes it SCHEME + host + ":8080/lr/", and every endpoint path below is appended after
        // that.
        if (SERVER_PORT != null && !"".equals(SERVER_PORT)) {
            return SCHEME + SERVER_IP + ":" + SERVER_PORT + "/lr/";
        } else {
            return SCHEME + SERVER_IP + "/lr/";
        }
    }


    /**
     * Because the base already holds "/lr/", this yields ".../lr/images/", unlike the account
     * class, whose image folder sits directly under the host.
     */
    public static String getImgaes() {
        return BaseHttpUrl() + "images/";
    }


    //地址管理

    /**
     * 添加地址
     */
    public static String expressAddressAdd() {
        // All address-management calls share the clientUserAddress/ prefix under the base.
        return BaseHttpUrl() + "clientUserAddress/expressAddressAdd";
    }

    /**
     * 用户详情
     */
    public static String userById() {
        return BaseHttpUrl() + "companyUser/userById";
    }

    /**
     * 用户详情修改信息
     */
    public static String userByIdUpdate() {
        return BaseHttpUrl() + "companyUser/userByIdUpdate";
    }

    /**
     * 设备修改图片
     */
    public static String deviceUpdateImg() {
        return BaseHttpUrl() + "device/deviceUpdateImg";
    }

    /**
     * 常用工具列表
     */
    public static String commonToolList() {
        return BaseHttpUrl() + "device/commonToolList";
    }

    /**
     * 工具借用列表
     */
    public static String toolUseList() {
        return BaseHttpUrl() + "device/toolUseList";
    }

    /**
     * 获取个人工具箱
     */
    public static String toolBoxList() {
        return BaseHttpUrl() + "device/toolBoxList";
    }

    /**
     * 修改手机号
     */
    public static String putTel() {
        return BaseHttpUrl() + "user/putTel";
    }

    /**
     * 维护设备列表
     */
    public static String deviceList() {
        // Go by the path, not the name: deviceList() returns device/deviceCheckList, while
        // myDeviceList() returns device/list.
        return BaseHttpUrl() + "device/deviceCheckList";
    }

    /**
     * 我的设备列表
     */
    public static String myDeviceList() {
        return BaseHttpUrl() + "device/list";
    }

    /**
     * 查询维护设备详情
     */
    public static String deviceCheckInfo() {
        return BaseHttpUrl() + "device/deviceCheckInfo";
    }

    /**
     * 查询维修报修和保养的列表
     */
    public static String centerCheckMainList() {
        return BaseHttpUrl() + "companyUser/centerCheckMainList";
    }

    /**
     * 保养详情
     */
    public static String maintenancekByDeviceId() {
        return BaseHttpUrl() + "products/maintenancekByDeviceId";
    }

    /**
     * 保养详情修改
     */
    public static String updateMaintenancekByDeviceId() {
        return BaseHttpUrl() + "products/updateMaintenancekByDeviceId";
    }

    /**
     * 检查详情
     */
    public static String checkByDeviceId() {
        return BaseHttpUrl() + "products/checkByDeviceId";
    }

    /**
     * 检查详情修改
     */
    public static String updateCheckByDeviceId() {
        return BaseHttpUrl() + "products/updateCheckByDeviceId";
    }

    /**
     * 查询设备保养列表
     */
    public static String deviceMaintenanceList() {
        return BaseHttpUrl() + "device/deviceMaintenanceList";
    }

    /**
     * 查询设备保养详情
     */
    public static String deviceMaintenanceInfo() {
        return BaseHttpUrl() + "device/deviceMaintenanceInfo";
    }


    /**
     * 申请保养和 维护
     */
    public static String taskByState() {
        return BaseHttpUrl() + "products/taskByState";
    }

    /**
     * 提交保养
     */
    public static String deviceMaintenancePush() {
        return BaseHttpUrl() + "device/deviceMaintenancePush";
    }

    /**
     * 提交维护
     */
    public static String deviceCheckPush() {
        return BaseHttpUrl() + "device/deviceCheckPush";
    }

    /**
     * 质保 理赔
     */
    public static String deviceBusinessList() {
        return BaseHttpUrl() + "device/businessList";
    }

    /**
     * 质保 理赔信息
     */
    public static String businessRreplyList() {
        return BaseHttpUrl() + "device/businessRreplyList";
    }

    /**
     * 质保 理赔提交
     */
    public static String businessOperation() {
        return BaseHttpUrl() + "device/businessOperation";
    }

    /**
     * 用户推送消息列表
     */
    public static String userPushSetList() {
        return BaseHttpUrl() + "companyUser/userPushSetList";
    }

    /**
     * 用户推送开关修改
     */
    public static String userPushSetUpdate() {
        return BaseHttpUrl() + "companyUser/userPushSetUpdate";
    }

    /**
     * 用户常用地址列表
     */
    public static String expressAddressList() {
        return BaseHttpUrl() + "clientUserAddress/expressAddressList";
    }

    /**
     * 常用默认地址状态修改
     */
    public static String expressAddressState() {
        return BaseHttpUrl() + "clientUserAddress/expressAddressState";
    }

    /**
     * 删除默认地址
     */
    public static String expressAddressDel() {
        return BaseHttpUrl() + "clientUserAddress/expressAddressDel";
    }

    /**
     * 经销商
     */
    public static String agency() {
        return BaseHttpUrl() + "agency/list";
    }

    /**
     * 按二维码查询设备
     */
    public static String deviceByTwoCode() {
        return BaseHttpUrl() + "device/deviceByTwoCode";
    }

    public static String oneKeys() {
        return BaseHttpUrl() + "device/oneKeys";
    }

    /**
     * 提交报修
     */
    public static String repairSubmit() {
        return BaseHttpUrl() + "products/repairSubmit";
    }

    /**
     * 借用工具
     */
    public static String toolUse() {
        return BaseHttpUrl() + "device/toolUse";
    }
    
    /**
     * 商品列表
     */
    public static String index() {
        // Built from STORE_SERVER rather than the base, so the result has no "/lr/" segment and
        // ignores the DEV switch.
        return STORE_SERVER + "app/store/goods/index";
    }

    /**
     * 上传用的临时凭证 (STS)
     */
    public static String ossSts() {
        // Returns the address for fetching temporary upload credentials. It shares the "/lr/" base
        // and therefore follows the DEV switch.
        return BaseHttpUrl() + "oss/sts";
    }

    /**
     * 用户退货订单
     */
    public static String findUserReturnOrder() {
        // Uses STORE_ORDER_SERVER, a separate field from the one index() uses, so the two store
        // calls can point at different servers.
        return STORE_ORDER_SERVER + "app/store/carownerSalesReturnOrder/findUserReturnOrder";
    }
    

}
