/*
 * Declares the app's server API as a Retrofit interface. Every method sends one POST and returns
 * an RxJava Observable of BasicModel. The BasicModel is either typed with the bean the response
 * body is parsed into, or left raw. Most methods are form-encoded and take a Map built by the
 * caller, whose entries become the form fields, so the request keys are decided at each call site.
 * A few methods send no fields, and two are multipart uploads. The methods share no state:
 * Retrofit generates the implementation, and the request goes out when the returned Observable is
 * subscribed.
 */
package com.privitro.selfexamination.common.http;

import com.privitro.selfexamination.bean.AboutUsBean;
import com.privitro.selfexamination.bean.AddBkBean;
import com.privitro.selfexamination.bean.AddressBean;
import com.privitro.selfexamination.bean.AnnexBean;
import com.privitro.selfexamination.bean.AreaBean;
import com.privitro.selfexamination.bean.AreaListBean;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.CartListBean;
import com.privitro.selfexamination.bean.ChecklsChooseBean;
import com.privitro.selfexamination.bean.CircleDetailBean;
import com.privitro.selfexamination.bean.CircleLaudBean;
import com.privitro.selfexamination.bean.CircleListBean;
import com.privitro.selfexamination.bean.ClassGoodBean;
import com.privitro.selfexamination.bean.ClassNewBean;
import com.privitro.selfexamination.bean.ConfirmOrderBean;
import com.privitro.selfexamination.bean.DaysBean;
import com.privitro.selfexamination.bean.DirectTreeBean;
import com.privitro.selfexamination.bean.ExamCityBean;
import com.privitro.selfexamination.bean.ExamPlanBean;
import com.privitro.selfexamination.bean.ExamPlanNewBean;
import com.privitro.selfexamination.bean.ExamResultBean;
import com.privitro.selfexamination.bean.ExerciseResultBean;
import com.privitro.selfexamination.bean.FirstChoseInfoBean;
import com.privitro.selfexamination.bean.GetCommentBean;
import com.privitro.selfexamination.bean.GoodInfoBean;
import com.privitro.selfexamination.bean.GoodInfoNewBean;
import com.privitro.selfexamination.bean.HandPaperBean;
import com.privitro.selfexamination.bean.HomeBean;
import com.privitro.selfexamination.bean.IndexDictBean;
import com.privitro.selfexamination.bean.ItemBankIndexBean;
import com.privitro.selfexamination.bean.KefuBean;
import com.privitro.selfexamination.bean.KnowledgeQuestionsBean;
import com.privitro.selfexamination.bean.ListPapersBean;
import com.privitro.selfexamination.bean.MajorMoreBean;
import com.privitro.selfexamination.bean.MsgBean;
import com.privitro.selfexamination.bean.MyCourseBean;
import com.privitro.selfexamination.bean.OneCollegesBean;
import com.privitro.selfexamination.bean.OnlineBean;
import com.privitro.selfexamination.bean.OrderNewBean;
import com.privitro.selfexamination.bean.OrderPayBean;
import com.privitro.selfexamination.bean.PaperQuestionsBean;
import com.privitro.selfexamination.bean.PlanCourseBean;
import com.privitro.selfexamination.bean.PlanCourseNewBean;
import com.privitro.selfexamination.bean.ProListBean;
import com.privitro.selfexamination.bean.ProductExerciseBean;
import com.privitro.selfexamination.bean.ProductInfo;
import com.privitro.selfexamination.bean.ProductLessonBean;
import com.privitro.selfexamination.bean.ProductListsBean;
import com.privitro.selfexamination.bean.ProductMaterialBean;
import com.privitro.selfexamination.bean.ProductTeachPlanBean;
import com.privitro.selfexamination.bean.ProvinceBean;
import com.privitro.selfexamination.bean.QuestBean;
import com.privitro.selfexamination.bean.QuestionBankBean;
import com.privitro.selfexamination.bean.QuestionCollBean;
import com.privitro.selfexamination.bean.QuestionDetailBean;
import com.privitro.selfexamination.bean.QuestionListBean;
import com.privitro.selfexamination.bean.RandomBean;
import com.privitro.selfexamination.bean.RandomWxBean;
import com.privitro.selfexamination.bean.SchoolMajorBean;
import com.privitro.selfexamination.bean.SearchKeyBean;
import com.privitro.selfexamination.bean.StartExamBean;
import com.privitro.selfexamination.bean.StartPageDooBean;
import com.privitro.selfexamination.bean.SubjectListBean;
import com.privitro.selfexamination.bean.SubmitOrderBean;
import com.privitro.selfexamination.bean.TargetAddressBean;
import com.privitro.selfexamination.bean.TargetBean;
import com.privitro.selfexamination.bean.TestBean;
import com.privitro.selfexamination.bean.TestPaperBean;
import com.privitro.selfexamination.bean.TikuBuyListBean;
import com.privitro.selfexamination.bean.ToQstLibBean;
import com.privitro.selfexamination.bean.TopicBean;
import com.privitro.selfexamination.bean.UploadBean;
import com.privitro.selfexamination.bean.UserBean;
import com.privitro.selfexamination.bean.UserModel;
import com.privitro.selfexamination.bean.VersionBean;
import com.privitro.selfexamination.bean.VideoStateBean;
import com.privitro.selfexamination.bean.WxAppletBean;
import com.privitro.selfexamination.bean.WxProgramBean;
import com.privitro.selfexamination.bean.ZkUserInfoBean;
import com.privitro.selfexamination.bean.confirmOrderHjxBean;
import com.privitro.selfexamination.bean.msZkJCourseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit resolves each relative path below against the base URL set when the Retrofit instance
 * is built; the one absolute URL, on upload, ignores that base. Calling any method fails unless
 * that instance has an RxJava call adapter that produces Observable and a converter able to build
 * BasicModel and the beans named here.
 */
public interface HttpService {
    /**
     * 手机验证码登录
     */
    @POST("User/mobile_login")
    @FormUrlEncoded
    Observable<BasicModel<UserModel>> mobile_login(@FieldMap Map<String,String> params);

    /**
     * 账号密码登录
     */
    @POST("User/account_login")
    @FormUrlEncoded
    Observable<BasicModel<UserModel>> account_login(@FieldMap Map<String,String> params);

    /**
     * 退出登录
     */
    @POST("User/login_out")
    @FormUrlEncoded
    Observable<BasicModel> login_out(@FieldMap Map<String,String> params);

    /**
     * 首页
     */
    @POST("Index/homepage")
    @FormUrlEncoded
    Observable<BasicModel<HomeBean>> homepage(@FieldMap Map<String, String> params);

    /**
     * 首页--弹屏
     */
    @POST("Index/popupDo")
    @FormUrlEncoded
    Observable<BasicModel<WxAppletBean>> popupDo(@FieldMap Map<String, String> params);

    /**
     * Index/unpopDoo posts the caller's fields and declares no payload type, unlike popupDo just
     * above, whose response is parsed as WxAppletBean. Because the Observable is cold, nothing
     * reaches the server until a subscriber attaches.
     */
    @POST("Index/unpopDoo")
    @FormUrlEncoded
    Observable<BasicModel> unpopDoo(@FieldMap Map<String, String> params);

    @POST("Index/getIndexDict")
    @FormUrlEncoded
    Observable<BasicModel<IndexDictBean>> getIndexDict(@FieldMap Map<String, String> params);

    /**
     * 发送短信
     */
    @POST("User/send_sms")
    @FormUrlEncoded
    Observable<BasicModel> send_sms(@FieldMap Map<String, String> params);

    /**
     * A second SMS path, declared beside send_sms with the same field-map input and the same raw
     * BasicModel result. Which server path is hit depends only on which of the two methods the
     * caller picks, since the fields come from the caller in both cases.
     */
    @POST("User/send_smsExt")
    @FormUrlEncoded
    Observable<BasicModel> send_smsExt(@FieldMap Map<String, String> params);

    /**
     * app版本更新
     */
    @POST("Index/appVersion")
    @FormUrlEncoded
    Observable<BasicModel<VersionBean>> appVersion(@FieldMap Map<String, String> params);

    @POST("Index/agreementList")
    Observable<BasicModel<DaysBean>> agreementList();

    /**
     * Also parameterless, so no caller-supplied fields go with this request. The payload is parsed
     * as OnlineBean.
     */
    @POST("Index/online_consultation")
    Observable<BasicModel<OnlineBean>> online_consultation();

    /**
     * 开屏页
     */
    @POST("Index/startPageDoo")
    Observable<BasicModel<StartPageDooBean>> startPageDoo();

    /**
     * 考试日期
     */
    @POST("Index/days_to_examination")
    Observable<BasicModel<DaysBean>> days_to_examination();

    /**
     * 联系客服
     */
    @POST("UserCenter/selfConstract")
    @FormUrlEncoded
    Observable<BasicModel<KefuBean>> selfConstract(@FieldMap Map<String, String> params);

    /**
     * 获取小程序ID
     */
    @POST("Index/getAppletsId")
    Observable<BasicModel<WxProgramBean>> getAppletsId();

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("UserCenter/index")
    Observable<BasicModel<UserBean>> userCenterIndex(@FieldMap Map<String, String> params);

    /**
     * 上传文件
     */
    @POST("http://api.service.example/index.php/api/tools/upload")
    @Multipart
    Observable<BasicModel<UploadBean>> upload(@Part MultipartBody.Part file);

    /**
     * 上传头像
     *
     * @param map 头像api中规定的token值与文件file
     * @param img 头像数据源
     * @return 请求体
     */
    @Multipart
    @POST("UserCenter/change_headpic")
    Observable<BasicModel> change_headpic(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part img);

    /**
     * 我的课程
     */
    @POST("Goods/my_course")
    @FormUrlEncoded
    Observable<BasicModel<List<MyCourseBean>>> my_course(@FieldMap Map<String, String> params);

    /**
     * 订单管理
     */
    @POST("Order/my_order")
    @FormUrlEncoded
    Observable<BasicModel<List<OrderNewBean>>> my_order(@FieldMap Map<String, String> params);

    /**
     * 删除订单
     */
    @POST("Order/del_order")
    @FormUrlEncoded
    Observable<BasicModel> del_order(@FieldMap Map<String, String> params);

    /**
     * 评价
     */
    @POST("Order/comment")
    @FormUrlEncoded
    Observable<BasicModel> comment(@FieldMap Map<String, String> params);

    /**
     * 我的收藏--题目，课程，视频
     */
    @POST("UserCenter/my_collection")
    @FormUrlEncoded
    Observable<BasicModel<List<GoodInfoBean>>> my_collection_test(@FieldMap Map<String, String> params);

    /**
     * Same UserCenter/my_collection path as my_collection_test above. Retrofit parses by the
     * declared return type alone, so this variant reads the list as QuestionCollBean while that
     * one reads GoodInfoBean. The caller must choose the variant whose element type matches what
     * the server returns for the fields it passes.
     */
    @POST("UserCenter/my_collection")
    @FormUrlEncoded
    Observable<BasicModel<List<QuestionCollBean>>> my_collection_subject(@FieldMap Map<String, String> params);

    /**
     * Third declaration of the same my_collection path, with the same QuestionCollBean element
     * type as my_collection_subject. The two differ only in method name and in whatever fields
     * their callers put in the map.
     */
    @POST("UserCenter/my_collection")
    @FormUrlEncoded
    Observable<BasicModel<List<QuestionCollBean>>> my_collection_vedio(@FieldMap Map<String, String> params);

    /**
     * 课程收藏记录
     */
    @POST("Goods/collection_course")
    @FormUrlEncoded
    Observable<BasicModel> collection_course(@FieldMap Map<String, String> params);

    /**
     * 取消收藏课程
     */
    @POST("Goods/collection_course_cancle")
    @FormUrlEncoded
    Observable<BasicModel> collection_course_cancle(@FieldMap Map<String, String> params);

    /**
     * Grouped with collection_course and collection_course_cancle under the Goods prefix. It
     * returns the raw BasicModel, so callers get no typed payload back.
     */
    @POST("Goods/collection_video")
    @FormUrlEncoded
    Observable<BasicModel> collection_video(@FieldMap Map<String, String> params);

    /**
     * 我的提问记录
     */
    @POST("UserCenter/my_ask_question")
    @FormUrlEncoded
    Observable<BasicModel<List<QuestBean>>> my_ask_question(@FieldMap Map<String, String> params);

    /**
     * 我要提问记录
     */
    @POST("Goods/get_ask_qst")
    @FormUrlEncoded
    Observable<BasicModel<List<QuestBean>>> get_ask_qst(@FieldMap Map<String, String> params);

    /**
     * 上传提问记录
     */
    @POST("Goods/ask_question")
    @FormUrlEncoded
    Observable<BasicModel> ask_question(@FieldMap Map<String, String> params);

    /**
     * 重置密码
     */
    @POST("UserCenter/upd_passwd")
    @FormUrlEncoded
    Observable<BasicModel> upd_passwd(@FieldMap Map<String, String> params);

    /**
     * 验证老手机号
     */
    @POST("UserCenter/chk_old_mobile")
    @FormUrlEncoded
    Observable<BasicModel> chk_old_mobile(@FieldMap Map<String, String> params);

    /**
     * 重置手机号
     */
    @POST("UserCenter/chk_new_mobile")
    @FormUrlEncoded
    Observable<BasicModel> chk_new_mobile(@FieldMap Map<String, String> params);

    /**
     * 设置真实姓名
     */
    @POST("UserCenter/set_uname")
    @FormUrlEncoded
    Observable<BasicModel> set_uname(@FieldMap Map<String, String> params);

    /**
     * Like the other UserCenter setters here, the new value travels only in the caller's map and
     * no typed profile is returned. An updated profile is read through personal_info or
     * userCenterIndex, both of which parse UserBean.
     */
    @POST("UserCenter/set_sex")
    @FormUrlEncoded
    Observable<BasicModel> set_sex(@FieldMap Map<String, String> params);

    /**
     * 意见反馈
     */
    @POST("UserCenter/feedback")
    @FormUrlEncoded
    Observable<BasicModel> feedback(@FieldMap Map<String, String> params);

    /**
     * 关于我们
     */
    @POST("UserCenter/about_ours")
    @FormUrlEncoded
    Observable<BasicModel<AboutUsBean>> about_ours(@FieldMap Map<String, String> params);

    /**
     * 个性签名
     */
    @POST("UserCenter/set_personal_signature")
    @FormUrlEncoded
    Observable<BasicModel> set_personal_signature(@FieldMap Map<String, String> params);

    /**
     * The payload is parsed as a List of MsgBean. Any paging or filtering can only come from keys
     * the caller puts in the map, because this method adds no parameters of its own.
     */
    @POST("UserCenter/user_notices")
    @FormUrlEncoded
    Observable<BasicModel<List<MsgBean>>> user_notices(@FieldMap Map<String, String> params);


    /**
     * 地址列表
     */
    @POST("UserCenter/my_address_list")
    @FormUrlEncoded
    Observable<BasicModel<List<AddressBean>>> my_address_list(@FieldMap Map<String, String> params);

    /**
     * 删除地址
     */
    @POST("UserCenter/my_address_del")
    @FormUrlEncoded
    Observable<BasicModel> my_address_del(@FieldMap Map<String, String> params);

    /**
     * 修改地址
     */
    @POST("UserCenter/my_address_upd")
    @FormUrlEncoded
    Observable<BasicModel> my_address_upd(@FieldMap Map<String, String> params);

    /**
     * 设置默认地址
     */
    @POST("UserCenter/set_default_address")
    @FormUrlEncoded
    Observable<BasicModel> set_default_address(@FieldMap Map<String, String> params);

    /**
     * 根据ID获取地址信息
     */
    @POST("UserCenter/get_region_infos")
    @FormUrlEncoded
    Observable<BasicModel<List<AreaBean>>> get_region_infos(@FieldMap Map<String, String> params);

    /**
     * 新增地址
     */
    @POST("UserCenter/my_address_add")
    @FormUrlEncoded
    Observable<BasicModel> my_address_add(@FieldMap Map<String, String> params);

    /**
     * 获取用户信息
     */
    @POST("UserCenter/personal_info")
    @FormUrlEncoded
    Observable<BasicModel<UserBean>> personal_info(@FieldMap Map<String, String> params);

    /**
     * The method name and path differ: goodslist posts to Goods/goodslistNew. Its payload type,
     * ClassGoodBean, is also what freeList reads from Goods/free_goodslist, so both lists are
     * parsed into the same shape.
     */
    @POST("Goods/goodslistNew")
    @FormUrlEncoded
    Observable<BasicModel<ClassGoodBean>> goodslist(@FieldMap Map<String, String> params);

    /**
     * Course detail parsed as GoodInfoBean. goodsinfoNew, at the end of the interface, reads
     * Goods/goodsinfoNew into GoodInfoNewBean, so switching a caller between the two also changes
     * the bean it receives.
     */
    @POST("Goods/goodsinfo")
    @FormUrlEncoded
    Observable<BasicModel<GoodInfoBean>> goodsinfo(@FieldMap Map<String, String> params);

    /**
     * The response is parsed as a SearchKeyBean object, not a list, so any list of search keys
     * lives inside that bean.
     */
    @POST("Goods/search_page")
    @FormUrlEncoded
    Observable<BasicModel<SearchKeyBean>> search_page(@FieldMap Map<String, String> params);

    /**
     * Posts the caller's fields and declares no payload. Because the Observable is cold, the click
     * is recorded on the server only if something subscribes to the result.
     */
    @POST("Goods/put_click_log")
    @FormUrlEncoded
    Observable<BasicModel> put_click_log(@FieldMap Map<String, String> params);

    /**
     * Returns only the raw BasicModel, so any outcome of the check has to be read from that
     * untyped model rather than from a bean.
     */
    @POST("Goods/chk_student_login")
    @FormUrlEncoded
    Observable<BasicModel> chk_student_login(@FieldMap Map<String, String> params);


    /**
     * Posts to Order/submit_order and parses SubmitOrderBean. submit_order_tiku and
     * submit_order_hjx parse the same bean from MsProduct paths, so a change to SubmitOrderBean
     * affects all three order flows.
     */
    @POST("Order/submit_order")
    @FormUrlEncoded
    Observable<BasicModel<SubmitOrderBean>> submit_order(@FieldMap Map<String, String> params);


    /**
     * Posts to Order/confirm_order and parses ConfirmOrderBean. confirm_order_hjx uses
     * MsProduct/confirm_order with a different bean, confirmOrderHjxBean, so the two results are
     * not interchangeable.
     */
    @POST("Order/confirm_order")
    @FormUrlEncoded
    Observable<BasicModel<ConfirmOrderBean>> confirm_order(@FieldMap Map<String, String> params);

    /**
     * The payment response is parsed as OrderPayBean.
     */
    @POST("Order/order_payment")
    @FormUrlEncoded
    Observable<BasicModel<OrderPayBean>> order_payment(@FieldMap Map<String, String> params);

    /**
     * Posts to the Order prefix and parses RandomWxBean. It is separate from toSetRandom, which
     * uses the User prefix and RandomBean.
     */
    @POST("Order/randomWx")
    @FormUrlEncoded
    Observable<BasicModel<RandomWxBean>> randomWx(@FieldMap Map<String, String> params);

    /**
     * Shares FirstChoseInfoBean with searchMajor below, so both responses must come back in the
     * same shape for the converter to fill that bean.
     */
    @POST("Index/getFirstChoseInfo")
    @FormUrlEncoded
    Observable<BasicModel<FirstChoseInfoBean>> getFirstChoseInfo(@FieldMap Map<String, String> params);

    /**
     * Same payload type as getFirstChoseInfo but a different path. Search terms can only reach the
     * server through keys the caller puts in the map.
     */
    @POST("Index/searchMajor")
    @FormUrlEncoded
    Observable<BasicModel<FirstChoseInfoBean>> searchMajor(@FieldMap Map<String, String> params);

    /**
     * Posts the caller's fields and declares no payload type, so only the raw BasicModel comes
     * back.
     */
    @POST("Index/setScore")
    @FormUrlEncoded
    Observable<BasicModel> setScore(@FieldMap Map<String, String> params);

    /**
     * The payload is parsed as a List of SchoolMajorBean.
     */
    @POST("Index/getSchoolMajor")
    @FormUrlEncoded
    Observable<BasicModel<List<SchoolMajorBean>>> getSchoolMajor(@FieldMap Map<String, String> params);

    /**
     * The payload is parsed as a List of OneCollegesBean.
     */
    @POST("Index/getOneColleges")
    @FormUrlEncoded
    Observable<BasicModel<List<OneCollegesBean>>> getOneColleges(@FieldMap Map<String, String> params);

    /**
     * Posts to User/toSetRandom and parses RandomBean. Do not confuse it with randomWx, which
     * posts under Order.
     */
    @POST("User/toSetRandom")
    @FormUrlEncoded
    Observable<BasicModel<RandomBean>> toSetRandom(@FieldMap Map<String, String> params);

    /**
     * 重新请求题库信息
     */
    @POST("Intopic/indexExt")
    @FormUrlEncoded
    Observable<BasicModel<ItemBankIndexBean>> index(@FieldMap Map<String, String> params);

    /**
     * Parses only into the nested ItemBankIndexBean.SubInfoBean, a type declared inside the bean
     * that index reads from Intopic/indexExt. Changing that nested class therefore affects both
     * calls.
     */
    @POST("Intopic/get_sub_exams")
    @FormUrlEncoded
    Observable<BasicModel<ItemBankIndexBean.SubInfoBean>> get_sub_exams(@FieldMap Map<String, String> params);

    /**
     * 题型界面列表
     */
    @POST("Intopic/showtk_detail")
    @FormUrlEncoded
    Observable<BasicModel<QuestionDetailBean>> showtk_detail(@FieldMap Map<String, String> params);

    /**
     * 显示科目标题类标
     */
    @POST("Intopic/showtk_kmlist")
    @FormUrlEncoded
    Observable<BasicModel<List<SubjectListBean>>> showtk_kmlist(@FieldMap Map<String, String> params);

    /**
     * Shares the showtk_kmlist prefix, but the payload here is a single QuestionBankBean object,
     * while showtk_kmlist reads a List of SubjectListBean. A caller switching between the two must
     * change how it handles the result.
     */
    @POST("Intopic/showtk_kmlistNew")
    @FormUrlEncoded
    Observable<BasicModel<QuestionBankBean>> showtk_kmlistNew(@FieldMap Map<String, String> params);




    /**
     * 根据题库ID获取题目
     */
    @POST("Intopic/everyorac")
    @FormUrlEncoded
    Observable<BasicModel<QuestionListBean>> everyorac(@FieldMap Map<String, String> params);





    /**
     * 提交试卷
     */
    @POST("Intopic/hand_paper")
    @FormUrlEncoded
    Observable<BasicModel<HandPaperBean>> hand_paper(@FieldMap Map<String, String> params);



    /**
     * 收藏
     */
    @POST("Intopic/collectionst")
    @FormUrlEncoded
    Observable<BasicModel> collectionst(@FieldMap Map<String, String> params);

    /**
     * 取消收藏
     */
    @POST("Intopic/cancelcollection")
    @FormUrlEncoded
    Observable<BasicModel> cancelcollection(@FieldMap Map<String, String> params);

    /**
     * Posts to Index/addBk although it is grouped among the Intopic question calls. The payload is
     * parsed as AddBkBean.
     */
    @POST("Index/addBk")
    @FormUrlEncoded
    Observable<BasicModel<AddBkBean>> addBk(@FieldMap Map<String, String> params);

    /**
     * 收藏
     */
    @POST("Intopic/mycollection")
    @FormUrlEncoded
    Observable<BasicModel<List<QuestionListBean.QuestionResourceBean>>> mycollection(@FieldMap Map<String, String> params);

    /**
     * 错题
     */
    @POST("Intopic/mywrong")
    @FormUrlEncoded
    Observable<BasicModel<List<QuestionListBean.QuestionResourceBean>>> mywrong(@FieldMap Map<String, String> params);

    /**
     * Named alongside mywrong, which reads lists of QuestionListBean.QuestionResourceBean, but
     * this call declares no payload type and returns the raw BasicModel.
     */
    @POST("Intopic/cancelwrong")
    @FormUrlEncoded
    Observable<BasicModel> cancelwrong(@FieldMap Map<String, String> params);

    /**
     * 获取试卷列表
     */
    @POST("Intopic/gettestparer")
    @FormUrlEncoded
    Observable<BasicModel<List<TestPaperBean>>> gettestparer(@FieldMap Map<String, String> params);

    /**
     * 获取试卷题目
     */
    @POST("Intopic/gettest_topic")
    @FormUrlEncoded
    Observable<BasicModel<TestBean>> gettest_topic(@FieldMap Map<String, String> params);

    /**
     * 添加用户科目
     */
    @POST("Intopic/adduserkm")
    @FormUrlEncoded
    Observable<BasicModel> adduserkm(@FieldMap Map<String, String> params);

    /**
     * 删除用户科目
     */
    @POST("Intopic/deluserkm")
    @FormUrlEncoded
    Observable<BasicModel> deluserkm(@FieldMap Map<String, String> params);


    /**  模拟考试 */


    /**
     * 获取用户信息
     */
    @POST("Index/getZkUserInfo")
    @FormUrlEncoded
    Observable<BasicModel<ZkUserInfoBean>> getZkUserInfo(@FieldMap Map<String, String> params);

    /**
     * 个人信息保存
     */
    @POST("Index/saveZkUserInfo")
    @FormUrlEncoded
    Observable<BasicModel> saveZkUserInfo(@FieldMap Map<String, String> params);

    /**
     * 模拟考试列表
     */
    @POST("Index/getZkListPapers")
    @FormUrlEncoded
    Observable<BasicModel<List<ListPapersBean>>> getZkListPapers(@FieldMap Map<String, String> params);



    /**
     * 会计学题库购买列表
     */
    @POST("Index/getTikuBuyList")
    @FormUrlEncoded
    Observable<BasicModel<List<TikuBuyListBean>>> getTikuBuyList(@FieldMap Map<String, String> params);

    /**
     * 会计学学习计划
     */
    @POST("Index/getMsZkJCourse")
    @FormUrlEncoded
    Observable<BasicModel<List<msZkJCourseBean>>> getMsZkJCourse(@FieldMap Map<String, String> params);

    /**
     * 考试计划
     */
    @POST("Index/getExamPlan")
    @FormUrlEncoded
    Observable<BasicModel<List<ExamPlanBean>>> getExamPlan(@FieldMap Map<String, String> params);

    /**
     * Unlike getExamPlan above, which reads a List of ExamPlanBean, this reads a single
     * ExamPlanNewBean object from a separate path.
     */
    @POST("Index/getExamPlanNew")
    @FormUrlEncoded
    Observable<BasicModel<ExamPlanNewBean>> getExamPlanNew(@FieldMap Map<String, String> params);

    /**
     * 学习计划
     */
    @POST("Index/getPlanCourse")
    @FormUrlEncoded
    Observable<BasicModel<List<PlanCourseBean>>> getPlanCourse(@FieldMap Map<String, String> params);

    /**
     * Reads a List of PlanCourseNewBean. That is the same element type getMsBuysProductLists reads
     * from MsProduct, so the two lists are parsed into one bean shape.
     */
    @POST("Index/getPlanCourseNew")
    @FormUrlEncoded
    Observable<BasicModel<List<PlanCourseNewBean>>> getPlanCourseNew(@FieldMap Map<String, String> params);
////////////////////////////MsProduct////////////////////////////////
    /**
     * 考试信息
     */
    @POST("MsProduct/getProductLists")
    @FormUrlEncoded
    Observable<BasicModel<List<ProductListsBean>>> getProductLists(@FieldMap Map<String, String> params);

    /**
     * Uses the same List of ProductListsBean as getProductLists, at a different MsProduct path.
     * Code displaying either list can share one element type.
     */
    @POST("MsProduct/getMyProductLists")
    @FormUrlEncoded
    Observable<BasicModel<List<ProductListsBean>>> getMyProductLists(@FieldMap Map<String, String> params);

    /**
     * 待复习
     */
    @POST("MsProduct/getProductExercise")
    @FormUrlEncoded
    Observable<BasicModel<ProductExerciseBean>> getProductExercise(@FieldMap Map<String, String> params);

    /**
     * The payload is parsed as a single ProductLessonBean object.
     */
    @POST("MsProduct/getProductLesson")
    @FormUrlEncoded
    Observable<BasicModel<ProductLessonBean>> getProductLesson(@FieldMap Map<String, String> params);

    /**
     * The payload is parsed as a single ProductMaterialBean object.
     */
    @POST("MsProduct/getProductMaterial")
    @FormUrlEncoded
    Observable<BasicModel<ProductMaterialBean>> getProductMaterial(@FieldMap Map<String, String> params);

    /**
     * The payload is parsed as a single ProductTeachPlanBean object.
     */
    @POST("MsProduct/getProductTeachPlan")
    @FormUrlEncoded
    Observable<BasicModel<ProductTeachPlanBean>> getProductTeachPlan(@FieldMap Map<String, String> params);

    /**
     * 购买题库列表
     */
    @POST("MsProduct/getMsBuysProductLists")
    @FormUrlEncoded
    Observable<BasicModel<List<PlanCourseNewBean>>> getMsBuysProductLists(@FieldMap Map<String, String> params);

    /**
     * 题库题目
     */
    @POST("MsProduct/getPaperQuestions")
    @FormUrlEncoded
    Observable<BasicModel<PaperQuestionsBean>> getPaperQuestions(@FieldMap Map<String, String> params);

    /**
     * Posts the caller's fields and declares no payload, so only the raw BasicModel is returned.
     */
    @POST("MsProduct/doPaper")
    @FormUrlEncoded
    Observable<BasicModel> doPaper(@FieldMap Map<String, String> params);

    /**
     * Reads a List of ListPapersBean, the same element type as getZkListPapers and
     * getMsListPapers. All three paper lists therefore share one bean.
     */
    @POST("MsProduct/getListPapers")
    @FormUrlEncoded
    Observable<BasicModel<List<ListPapersBean>>> getListPapers(@FieldMap Map<String, String> params);

    /**
     * Reads a List of KnowledgeQuestionsBean. getCollectQstList and getErrorQstList just below
     * parse that same element type.
     */
    @POST("MsProduct/getKnowledgeQuestions")
    @FormUrlEncoded
    Observable<BasicModel<List<KnowledgeQuestionsBean>>> getKnowledgeQuestions(@FieldMap Map<String, String> params);

    /**
     * Same element type as getKnowledgeQuestions, read from MsProduct/getCollectQstList.
     */
    @POST("MsProduct/getCollectQstList")
    @FormUrlEncoded
    Observable<BasicModel<List<KnowledgeQuestionsBean>>> getCollectQstList(@FieldMap Map<String, String> params);

    /**
     * Same element type as getKnowledgeQuestions, read from MsProduct/getErrorQstList.
     */
    @POST("MsProduct/getErrorQstList")
    @FormUrlEncoded
    Observable<BasicModel<List<KnowledgeQuestionsBean>>> getErrorQstList(@FieldMap Map<String, String> params);

    /**
     * Despite the get prefix in its name, this method declares no payload type and returns the raw
     * BasicModel, as unCollectPaperQuestions below does.
     */
    @POST("MsProduct/getCollectPaperQuestions")
    @FormUrlEncoded
    Observable<BasicModel> getCollectPaperQuestions(@FieldMap Map<String, String> params);

    /**
     * Raw BasicModel result; all the question content sent comes from the caller's map.
     */
    @POST("MsProduct/unCollectPaperQuestions")
    @FormUrlEncoded
    Observable<BasicModel> unCollectPaperQuestions(@FieldMap Map<String, String> params);

    /**
     * Raw BasicModel result, with the same field-map input as getCollectPaperQuestions.
     */
    @POST("MsProduct/getErrorPaperQuestions")
    @FormUrlEncoded
    Observable<BasicModel> getErrorPaperQuestions(@FieldMap Map<String, String> params);

    /**
     * Raw BasicModel result; the caller's fields alone decide which question the request refers
     * to.
     */
    @POST("MsProduct/unErrorPaperQuestions")
    @FormUrlEncoded
    Observable<BasicModel> unErrorPaperQuestions(@FieldMap Map<String, String> params);



    /**
     * 模拟考结果
     */
    @POST("MsProduct/getExamResult")
    @FormUrlEncoded
    Observable<BasicModel<ExamResultBean>> getExamResult(@FieldMap Map<String, String> params);

    /**
     * 练习结果提交
     */
    @POST("MsProduct/doExercise")
    @FormUrlEncoded
    Observable<BasicModel> doExercise(@FieldMap Map<String, String> params);

    /**
     * Like doExercise just above, this declares no payload type. It returns only the raw
     * BasicModel.
     */
    @POST("MsProduct/endExercise")
    @FormUrlEncoded
    Observable<BasicModel> endExercise(@FieldMap Map<String, String> params);

    /**
     * 获取知识点的练习结果
     */
    @POST("MsProduct/getExerciseResult")
    @FormUrlEncoded
    Observable<BasicModel<ExerciseResultBean>> getExerciseResult(@FieldMap Map<String, String> params);

    /**
     * 模拟考列表
     */
    @POST("MsProduct/getMsListPapers")
    @FormUrlEncoded
    Observable<BasicModel<List<ListPapersBean>>> getMsListPapers(@FieldMap Map<String, String> params);

    /**
     * The payload is parsed as a single ProductInfo object. This bean name carries no Bean suffix.
     */
    @POST("MsProduct/getProductInfo")
    @FormUrlEncoded
    Observable<BasicModel<ProductInfo>> getProductInfo(@FieldMap Map<String, String> params);

    /**
     * 题库购买
     */
    @POST("MsProduct/submit_order_tiku")
    @FormUrlEncoded
    Observable<BasicModel<SubmitOrderBean>> submit_order_tiku(@FieldMap Map<String, String> params);

    /**
     * The method name differs from the path: this posts to MsProduct/submit_order, while
     * submit_order posts to Order/submit_order. Both parse SubmitOrderBean.
     */
    @POST("MsProduct/submit_order")
    @FormUrlEncoded
    Observable<BasicModel<SubmitOrderBean>> submit_order_hjx(@FieldMap Map<String, String> params);

    /**
     * Posts to MsProduct/confirm_order and parses confirmOrderHjxBean, a type whose name starts
     * with a lowercase letter. It is not the ConfirmOrderBean that confirm_order returns.
     */
    @POST("MsProduct/confirm_order")
    @FormUrlEncoded
    Observable<BasicModel<confirmOrderHjxBean>> confirm_order_hjx(@FieldMap Map<String, String> params);

    /**
     * 考试考完更新时间
     */
    @POST("MsProduct/syncExamTime")
    @FormUrlEncoded
    Observable<BasicModel> syncExamTime(@FieldMap Map<String, String> params);

    /**
     * 练习完更新时间
     */
    @POST("MsProduct/syncExerciseTime")
    @FormUrlEncoded
    Observable<BasicModel> syncExerciseTime(@FieldMap Map<String, String> params);

    /**
     * 开始考试
     */
    @POST("MsProduct/startExam")
    @FormUrlEncoded
    Observable<BasicModel<StartExamBean>> startExam(@FieldMap Map<String,String> params);

    /**
     * 结束考试
     */
    @POST("MsProduct/endExam")
    @FormUrlEncoded
    Observable<BasicModel> endExam(@FieldMap Map<String,String> params);

    /**
     * 上报直播试看时间
     */
    @POST("Goods/put_view_history")
    @FormUrlEncoded
    Observable<BasicModel> put_view_history(@FieldMap Map<String,String> params);

    /**
     * 找题库
     */
    @POST("Goods/toQstLib")
    @FormUrlEncoded
    Observable<BasicModel<ToQstLibBean>> toQstLib(@FieldMap Map<String,String> params);

    /**
     * 获取一级直属
     */
    @POST("Goods/getDirectByCourse")
    @FormUrlEncoded
    Observable<BasicModel<List<DirectTreeBean>>> getDirectByCourse(@FieldMap Map<String,String> params);

    /**
     * 获取课件列表
     */
    @POST("Goods/getCourseWareList")
    @FormUrlEncoded
    Observable<BasicModel<AnnexBean>> getCourseWareList(@FieldMap Map<String,String> params);

    /**
     * 保存修改的科目
     */
    @POST("Index/changeProDO")
    @FormUrlEncoded
    Observable<BasicModel> changeProDO(@FieldMap Map<String,String> params);

    /**
     * 切换省份
     */
    @POST("Index/changeProvince")
    @FormUrlEncoded
    Observable<BasicModel> changeProvince(@FieldMap Map<String,String> params);

    /**
     * 获取地址
     */
    @POST("Index/getAddressInfo")
    @FormUrlEncoded
    Observable<BasicModel<List<ProvinceBean>>> getAddressInfo(@FieldMap Map<String,String> params);

    /**
     * Reads a single AreaListBean object, while getAddressInfo above reads a List of ProvinceBean.
     * The two region calls return differently shaped payloads.
     */
    @POST("Index/areaList")
    @FormUrlEncoded
    Observable<BasicModel<AreaListBean>> areaList(@FieldMap Map<String,String> params);

    /**
     * 保存地址
     */
    @POST("Index/changeCity")
    @FormUrlEncoded
    Observable<BasicModel<TargetAddressBean>> changeCity(@FieldMap Map<String,String> params);
    /**
     * 评论列表
     */
    @POST("Goods/get_comments")
    @FormUrlEncoded
    Observable<BasicModel<GetCommentBean>> get_comments(@FieldMap Map<String,String> params);

    /**
     * 找课
     */
    @POST("Goods/getMajorGoods")
    @FormUrlEncoded
    Observable<BasicModel<MajorMoreBean>> getMajorGoods(@FieldMap Map<String,String> params);

    /**
     * 获取观看该视频需要的视频状态
     */
    @POST("Goods/checkVideoIsSee")
    @FormUrlEncoded
    Observable<BasicModel<VideoStateBean>> checkVideoIsSee(@FieldMap Map<String,String> params);

    /**
     * The payload type is named ChecklsChooseBean, with a lowercase l, and differs in spelling
     * from the path Index/checkIsChoose.
     */
    @POST("Index/checkIsChoose")
    @FormUrlEncoded
    Observable<BasicModel<ChecklsChooseBean>> checkIsChoose(@FieldMap Map<String,String> params);

    /**
     * 首页四分类
     */
    @POST("Index/proList")
    @FormUrlEncoded
    Observable<BasicModel<List<ProListBean>>> proList(@FieldMap Map<String,String> params);

    /**
     * 更多状元带学
     */
    @POST("Goods/free_goodslist")
    @FormUrlEncoded
    Observable<BasicModel<ClassGoodBean>> freeList(@FieldMap Map<String,String> params);

    /**
     * 提交成绩
     */
    @POST("Intopic/dorecord")
    @FormUrlEncoded
    Observable<BasicModel> dorecord(@FieldMap Map<String,String> params);

    /////////////////////////////////圈子//////////////////////////////////////////
    @POST("circle/lists")
    @FormUrlEncoded
    Observable<BasicModel<CircleListBean>> lists(@FieldMap Map<String,String> params);

    /**
     * Same CircleListBean payload as lists above, so one bean holds all the circle feed variants.
     */
    @POST("circle/getMyCircleLists")
    @FormUrlEncoded
    Observable<BasicModel<CircleListBean>> getMyCircleLists(@FieldMap Map<String,String> params);

    /**
     * Same CircleListBean payload as lists and getMyCircleLists, at a separate path.
     */
    @POST("circle/getMyRelatedLists")
    @FormUrlEncoded
    Observable<BasicModel<CircleListBean>> getMyRelatedLists(@FieldMap Map<String,String> params);

    /**
     * Same CircleListBean payload again, so a change to that bean affects all four circle list
     * calls.
     */
    @POST("circle/getMyReplyLists")
    @FormUrlEncoded
    Observable<BasicModel<CircleListBean>> getMyReplyLists(@FieldMap Map<String,String> params);

    /**
     * A single post's detail, parsed as CircleDetailBean.
     */
    @POST("circle/getCircleDetail")
    @FormUrlEncoded
    Observable<BasicModel<CircleDetailBean>> getCircleDetail(@FieldMap Map<String,String> params);

    /**
     * The payload is parsed as a single TopicBean object.
     */
    @POST("circle/getTopicLists")
    @FormUrlEncoded
    Observable<BasicModel<TopicBean>> getTopicLists(@FieldMap Map<String,String> params);

    /**
     * Posts the caller's fields and declares no payload, so the raw BasicModel is all that comes
     * back.
     */
    @POST("circle/publish")
    @FormUrlEncoded
    Observable<BasicModel> publish(@FieldMap Map<String,String> params);

    /**
     * Raw BasicModel result. The comment content and its target come only from the caller's map.
     */
    @POST("circle/addComment")
    @FormUrlEncoded
    Observable<BasicModel> addComment(@FieldMap Map<String,String> params);

    /**
     * Unlike publish and addComment, this parses a typed payload, CircleLaudBean.
     */
    @POST("circle/circleLaud")
    @FormUrlEncoded
    Observable<BasicModel<CircleLaudBean>> circleLaud(@FieldMap Map<String,String> params);

    ///////////////////用户信息认证///////////////////////////////
    @POST("Index/chooseCity")
    @FormUrlEncoded
    Observable<BasicModel<List<ExamCityBean>>> chooseCity(@FieldMap Map<String,String> params);

    /**
     * The payload is parsed as a single TargetBean object, while chooseCity above reads a List of
     * ExamCityBean.
     */
    @POST("Index/chooseData")
    @FormUrlEncoded
    Observable<BasicModel<TargetBean>> chooseData(@FieldMap Map<String,String> params);

    /**
     * Posts the caller's fields and returns only the raw BasicModel, with no payload type.
     */
    @POST("Index/chooseDetInfo")
    @FormUrlEncoded
    Observable<BasicModel> chooseDetInfo(@FieldMap Map<String,String> params);
    /////////////////////////////////购物车//////////////////////////////////////////
    @POST("Index/cat_list")
    Observable<BasicModel<CartListBean>> cat_list();
    /////////////狀元帶學課程請求/////////////////////////////////////////
    @POST("Goods/goodslistNewSe")
    @FormUrlEncoded
    Observable<BasicModel<ClassNewBean>> goodslistNewSe(@FieldMap Map<String,String> params);
    /////////////课程详情hjx////////////////////////////////////////////////
    @POST("Goods/goodsinfoNew")
    @FormUrlEncoded
    Observable<BasicModel<GoodInfoNewBean>> goodsinfoNew(@FieldMap Map<String,String> params);
}
