// Stand-in platform server: the route table. Path (below /gateway, or /classroom/... below the base URL;
// "*" at the end matches a tail) → "op collection options". A leading "!" on op: no token needed.
// Ops: list (data = array), page (data = {list, total, pages, pageNum, pageSize, size}), count, one (first
// match), get / set / del (records looked up by key:param[=field], several with "a+b"), add, ok, me / meset
// (the signed-in user), pwcheck / pwset, sms (send a code to key:param), login, register, forgot, logoff,
// upload (wrap:arr|one|<name of a URL list>), update, push (a record per pushed item: of:, pick:, who:, count:).
// Options: by:param[=field][~all] filters, mine:field (the user's uuid), set:f=v, inc:f, now:f, secs:f, copy:a>b,
// map:a>b,c>d, drop:a,b, id:f, ret:f, upsert, where:f=v, ref:param=coll.field,..., aes:a,b (decrypt),
// code:codeParam@receiverParam, if:param=value, today:f, roster:list (one: a class's students when no record),
// leave (a new leave's list fields, review and copy records), per:f,g (set: kept per caller) and host:f (1 for the creator; see Ops.view);
// files:f=coll.id (a record's uploaded paths f as coll records; see Ops.files);
// each:coll.f (one row per record of coll: the match by f, else that record with the by: params);
// answers derived from other collections for the caller (see Ops.derive): collected:[list.]f, graded:list.
package server;

import java.util.ArrayList;
import java.util.List;

final class Routes {

    static final String SYS = "/basic/edu/cloud/schooloa/system", JY = "/basic/eduCloudJy", OP = "/edu/operation/",
            PAD = "/edu/operationpad/";

    static final String[][] TABLE = {
            // Start, sign-in and account
            {"/user/user/login", "!login"},
            {"/user/edu/cloud/organ/login", "!login"},
            {"/user/edu/cloud/get/account/by/userId", "me"},
            {"/user/edu/cloud/get/personal/info", "me"},
            {"/user/edu/cloud/get/my/menu", "list menus mine:userId"},
            {"/basic/tourClass/check/teacherPermissions", "count menus mine:userId by:menuId"},
            {"/basic/appUse/hero/save/soft/data", "!add appUse now:createTime"},
            {"/user/edu/cloud/hero/test/server", "!ok"},
            {"/user/edu/cloud/v3/send/register/sms/captcha", "!sms - key:phoneNumber"},
            {"/user/edu/cloud/v3/register/user/by/phoneNumber", "!register - aes:password,captcha,phoneNumber"},
            {"/user/user/app/getForgetPassCode", "!sms - key:username"},
            {"/user/user/check/forgetPasswordCode", "!forgot"},
            {"/user/user/app/forgetPassUpdate", "!forgot"},
            {"/user/user/check/password", "pwcheck"},
            {"/user/user/updatePassword", "pwset"},
            {"/user/user/register/phoneCaptcha/*", "!sms - key:_tail"},
            {"/user/edu/cloud/mod/mobile", "meset - code:verCode@mobile copy:mobile>username"},
            {"/user/user/send/email", "sms - key:emailAddress"},
            {"/user/edu/cloud/bind/email", "meset - code:verCode@emailAddress map:emailAddress>email"},
            {"/user/edu/cloud/mod/account", "meset - drop:userId"},
            {"/user/edu/cloud/v3/send/logout/sms/captcha", "sms - key:phoneNumber"},
            {"/user/edu/cloud/v3/logout/user", "logoff - aes:captcha,phoneNumber code:captcha@phoneNumber"},
            {"/user/user/scanQrCode", "add scans mine:userId now:createTime"},
            {"/classroom/v1/appmanager/getupdate", "!update apps by:appid"},
            {"/basic/feedbackManage/addFeedback", "add feedback mine:userId now:createTime"},
            {"/analysis/v2.0/faceLibrary/uploadPhotoByUserName", "add faces mine:userId"},
            {"/basic/upload/hero/file", "!upload - wrap:one"},
            {"/basic/upload/files", "upload"},
            {"/edu/previewWorkUp/uploadInteractive", "upload"},
            {"/edu/previewWorkUp/upload", "upload - wrap:listReturn"},
            {"/edu/v2/controlEquipment/screen/control/uploadFile", "upload"},
            // Notices, classes
            {"/basic/edu/cloud/notice/get/my/notice/list", "page notices by:publishType by:noticeType"},
            {"/basic/edu/cloud/notice/read/details", "get notices key:noticeId set:noticeReadFlag=1 per:noticeReadFlag"},
            {"/basic/edu/cloud/exam/info/get/notice/details", "get notices key:noticeId"},
            {"/basic/edu/cloud/queryAllByLimit", "page classes by:type"},
            {"/basic/edu/cloud/query/class/details", "get classes key:classId"},
            {"/user/edu/cloud/ret/password", "set users key:ids=uuid drop:ids set:password=123456"},
            // Homework and previews
            {"/edu/work/tea/getTodayWork", "list works mine:teacherId by:endStatus today:releaseTime"},
            {"/edu/work/queryWorkPageTea", "page works mine:teacherId by:endStatus"},
            {"/edu/work/queryWorkContent", "list workFiles by:workId"},
            {"/edu/work/addWork", "add works id:workId mine:teacherId now:releaseTime files:url=workFiles.workId"},
            {"/edu/work/modifyWork", "set works key:workId now:updateTime files:url=workFiles.workId"},
            {"/edu/work/delWork", "del works key:workIds=workId"},
            {"/edu/work/queryWorkFinish", "one finish by:workId by:classId graded:stuWorkListFinish roster:stuWorkListNo"},
            {"/edu/work/queryFinishContent", "one answers by:workId by:stuId"},
            {"/edu/work/correctWork", "set answers key:workId+stuId"},
            {"/edu/preview/queryPreviewPage", "page previews mine:teacherId by:endStatus"},
            {"/edu/preview/queryPreviewContent", "list workFiles by:previewId"},
            {"/edu/preview/addPreview", "add previews id:previewId mine:teacherId now:releaseTime files:url=workFiles.previewId"},
            {"/edu/preview/modifyPreview", "set previews key:previewId now:updateTime files:url=workFiles.previewId"},
            {"/edu/preview/delPreview", "del previews key:previewIds=previewId"},
            {"/edu/preview/queryPreFinish", "one finish by:previewId by:classId roster:stuPreListNo"},
            // Leave
            {SYS + "/audit/isShow", "me - field:hasAudit"},
            {SYS + "/initializeForm", "one leaveForms by:schoolId"},
            {SYS + "/getLeaveForm", "one leaveForms by:schoolId"},
            {SYS + "/selectOneLeave", "get leaveForms key:formId"},
            {SYS + "/add/leave", "add leaves id:leaveId mine:creator now:createTime set:status=1 leave"},
            {SYS + "/teacher/leaveRecord", "page leaves mine:creator"},
            {SYS + "/get/auditLeave/list", "page audits mine:processExecutor by:status"},
            {SYS + "/select/list/leaveCopy", "page leaveCopies mine:userId"},
            {SYS + "/read/leaveCopy", "set leaveCopies key:id set:isRead=1"},
            // Courses
            {"/basic/eduCloudStudyCourse/hero/selectListByCondition", "page courses by:gradeId by:studyPhaseId by:subjectId by:type"},
            {"/basic/eduCloudStudyCourse/selectById", "get courses key:id inc:visitorNumber"},
            {"/basic/edu/cloud/grade/hero/get/listByStudyPhaseId", "list grades by:studyPhaseId"},
            {"/basic/edu/cloud/subject/hero/get/listByStudyPhaseId", "list subjects by:studyPhaseId"},
            // Lessons (themes)
            {"/basic/themeCourse/getAttendanceHallList", "page themes by:themeType by:selectMode"},
            {"/basic/themeCourse/getThemeListForApp", "page themes by:themeType"},
            {"/basic/themeCourse/getThemeInfoById", "get themes key:themeId"},
            {"/basic/themeCourse/getThemeListOfCourse", "page themeCourses by:themeId"},
            {"/basic/themeCourse/getCourseInfo", "get themeCourses key:courseId"},
            {"/basic/themeCourse/deleteCourse", "del themeCourses key:courseId"},
            // Teaching research
            {JY + "Classroom/selectListByConditionLogin", "page rooms host:identity"},
            {JY + "Classroom/directJoin", "set rooms key:eduCloudJyClassroomId=id set:identity=2 inc:lookNum per:identity"},
            {JY + "Classroom/applyToJoin", "set rooms key:eduCloudJyClassroomId=id set:applyState=1 per:applyState"},
            {JY + "Classroom/quitJyClassRoom", "set rooms key:eduCloudJyClassroomId=id set:identity=0 per:identity"},
            {JY + "Classroom/deleteClasaRoomId", "del rooms key:eduCloudJyClassroomId=id"},
            {JY + "Classroom/addLookNum", "get rooms key:eduCloudJyClassroomId=id inc:lookNum"},
            {JY + "Classroom/hero/selectListByClassRoomId", "list members by:eduCloudJyClassroomId=jyCalssroomId"},
            {JY + "Discuss/hero/selectListByClassRoomId", "page discussions by:jyClassRoomId=jyClassroomId collected:discussId"},
            {JY + "Discuss/selectDiscussListLogin", "page discussions by:proceedStatus~0 collected:discussId"},
            {JY + "Discuss/myDiscussList", "page discussions by:proceedStatus~0 by:identity collected:discussId"},
            {JY + "Discuss/addLookNum", "get discussions key:discussId inc:lookNum collected:discussId"},
            {JY + "Discuss/selectOne", "get discussions key:id=discussId collected:discussId"},
            {JY + "PrepareLessons/hero/selectListByClassRoomId", "page prepares by:jyClassRoomId=jyClassroomId collected:id"},
            {JY + "PrepareLessons/selectListByConditionLoginApp", "page prepares collected:id"},
            {JY + "PrepareLessons/hero/addLookNum", "get prepares key:id inc:lookNum collected:id"},
            {JY + "PrepareLessons/prepare/getCoursePrepare", "one prepareCourse by:prepareLessonsId"},
            {JY + "PrepareLessons/prepare/getTeachingStep", "one prepareSteps by:prepareLessonsId"},
            {JY + "PrepareLessons/prepare/getCourseware", "one prepareCourseware by:prepareLessonsId"},
            {JY + "PrepareLessons/prepare/getTeachingIntrospection", "one prepareReflection by:prepareLessonsId"},
            {JY + "ClassroomShareData/selectListByCondition", "page shareDays by:jyClassRoomId=jyClassroomId collected:eduCloudJyClassroomShareDataList.id"},
            // Collections
            {JY + "Collect/seminarCollectForMobile", "add collects mine:userId ref:collectId=discussions.discussId,prepares.id,shareFiles.id ret:id"},
            {JY + "Collect/cancelSeminarCollect", "del collects key:id"},
            {JY + "Collect/getResearchSeminarList", "list collects mine:userId by:collectType by:proceedStatus~0"},
            {JY + "Collect/getShareMaterialListForApp", "page collects mine:userId where:collectType=3"},
            {JY + "Collect/getMyStudyCourseList", "list courseCollects mine:userId by:gradeId by:studyPhaseId by:subjectId"},
            // Classroom devices
            {"/edu/bld/getBldClassroomTree", "list buildings by:schoolId"},
            {"/edu/equipment/getDevRecordPageByCondition", "page devices by:equipmentType by:schoolId by:bldId by:roomId"},
            {OP + "getEquipment/details", "get devices key:equipmentSn"},
            {OP + "getTimingTask", "get devices key:equipmentSn"},
            {OP + "controlLock", "set devices key:equipmentSn if:action=pwd map:password>lockPassword set:hasPassword=1 drop:action"},
            {OP + "controlLock", "set devices key:equipmentSn if:action=lock set:equipmentStatus=4 drop:action"},
            {OP + "controlLock", "set devices key:equipmentSn if:action=unlock set:equipmentStatus=1 drop:action"},
            {OP + "controlUSB", "set devices key:equipmentSn if:action=enable set:usbSwitch=1 drop:action"},
            {OP + "controlUSB", "set devices key:equipmentSn if:action=disable set:usbSwitch=0 drop:action"},
            {OP + "controlDormancy", "set devices key:equipmentSn if:action=enable set:dormancySwitch=1 drop:action"},
            {OP + "controlDormancy", "set devices key:equipmentSn if:action=disable set:dormancySwitch=0 drop:action"},
            {OP + "controlONOFF", "set devices key:equipmentSns=equipmentSn if:action=off set:status=0 drop:action,typeId"},
            {OP + "controlONOFF", "get devices key:equipmentSns=equipmentSn if:action=reset"},
            {OP + "controlONOFF", "set devices key:equipmentSns=equipmentSn if:action=timing map:ontime>powerOn,offtime>powerOff,week>powerWeek set:powerType=1 drop:action,typeId"},
            {OP + "controlONOFF", "set devices key:equipmentSns=equipmentSn if:action=cancel set:powerType=4 drop:action,typeId"},
            {OP + "controlClear", "set devices key:equipmentSn if:action=immediately now:clearedAt drop:action"},
            {OP + "controlClear", "set devices key:equipmentSn if:action=timing map:cycle>cleanHz,time>cleanTime,date>cleanDate,week>cleanDate set:cleanType=1 drop:action"},
            {OP + "controlClear", "set devices key:equipmentSn if:action=cancel set:cleanType=0 drop:action"},
            {OP + "controlWIFI", "set devices key:equipmentSn if:action=enable map:password>wifiPassword,isShow>wifiType set:wifiSwitch=1 drop:action"},
            {OP + "controlWIFI", "set devices key:equipmentSn if:action=disable set:wifiSwitch=0 drop:action"},
            {OP + "setEquipmentEnable", "set devices key:eduIdList=equipmentSn"},
            {OP + "control/lock/time", "set devices key:equipmentSn map:controlOperationScreenLocks>controlOperationScreenLockList"},
            // Information delivery
            {"/edu/message/messageAllInfo", "page messages by:schoolId=schoolid by:messageType"},
            {"/edu/message/messageCreate", "add messages now:addtime drop:action"},
            {"/edu/message/changeMessageInfo", "set messages key:id now:updateTime drop:action"},
            {"/edu/message/deleteByid", "del messages key:ids=id"},
            // Class pads
            {PAD + "sel/classpad", "list padClasses by:classroomId by:schoolId"},
            {PAD + "sel/classpad/list", "list pads by:classId"},
            {PAD + "sel/pad/settings", "one padSettings by:classId"},
            {PAD + "set/pad/eye", "set padSettings key:classIds=classId upsert"},
            {PAD + "set/pad/wifi", "set padSettings key:classIds=classId upsert"},
            {PAD + "set/pad/whitenet", "set padSettings key:classIds=classId upsert map:whiteNet>whiteList"},
            {PAD + "set/pad/installAndBrowser", "set padSettings key:classIds=classId upsert"},
            {PAD + "set/pad/basesetting", "set padSettings key:classIds=classId upsert map:setCamera>cameraSet,setData>dataSet"},
            {PAD + "sel/pad/ontime", "list padOnTime by:classId each:weekDays.weekDay"},
            {PAD + "add/pad/ontime", "set padOnTime key:classId+weekDay upsert"},
            {PAD + "sel/pad/whitenet", "list whitenets by:classId"},
            {PAD + "add/pad/whitenet", "add whitenets"},
            {PAD + "modify/pad/whitenet", "set whitenets key:id"},
            {PAD + "del/pad/whitenet", "del whitenets key:id"},
            {"/basic/edu/cloud/whiteList/urlWhiteList/hero/getDefaultUrlWhiteList", "page defaultWhitenets"},
            // Tests, resources, pushing
            {"/classroom/v1/bucket/bucketlist", "!page buckets by:uid"},
            {"/classroom/v1/bucket/deletebucket", "!del buckets key:bucketids=id"},
            {"/classroom/v1/bucket/teacherpush", "!push bucketPushes of:bucketids=buckets.id pick:id>bucketid,bucket_name,bucket_ques_count who:uid>push_uid,push_person count:stuids>push_count secs:push_time"},
            {"/classroom/v1/bucket/push2teacher", "!push bucketPushes of:bucketids=buckets.id pick:id>bucketid,bucket_name,bucket_ques_count who:uid>push_uid,push_person count:teacheruids>push_count secs:push_time"},
            {"/classroom/v1/bucket/teacherpushlist", "!page bucketPushes by:uid=push_uid"},
            {"/edu/resource/selResourceByPage", "page resources by:schoolId"},
            {"/edu/resource/delResource", "del resources key:resourceIds=resourceId"},
            {"/edu/resource/push/resource/teacher", "push resourcePushes of:resourceIds=resources.resourceId pick:resourceId,resourceName who:>pushUid,name count:userIds>pushCount now:createTime"},
            {"/edu/resource/sel/record/page", "page resourcePushes mine:pushUid"},
            {"/edu/resource/sel/students/push", "list pushTargets by:type"},
            {"/basic/official/document/get/organ/user/tree", "list organTree by:schoolId"},
            {"/basic/official/document/get/role/user/tree", "list roleTree by:schoolId"},
            {"/basic/official/document/get/user", "list organUsers by:schoolId"},
    };

    // Every row for the path: exact rows first, then rows whose pattern ends in "*" and prefixes it.
    static List<String[]> find(String path) {
        List<String[]> rows = new ArrayList<>();
        for (String[] r : TABLE) if (r[0].equals(path)) rows.add(r);
        for (String[] r : TABLE) {
            if (r[0].endsWith("*") && path.startsWith(r[0].substring(0, r[0].length() - 1))) rows.add(r);
        }
        return rows;
    }
}
